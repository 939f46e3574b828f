/*
 * Formats a list of MetricsRegistry summaries as one multi-line log message, but only when
 * invoked, rendering each summary through SummaryStringifier.
 */
package app.resources;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SummaryListMessage extends Lambda implements Function0 {
    public final List<MetricsRegistry.Summary> summaries;

    public SummaryListMessage(List<? extends MetricsRegistry.Summary> list) {
        super(0);
        // Keeps the caller's list, not a copy, so changes made before invoke() show up in the
        // message.
        this.summaries = (List<MetricsRegistry.Summary>) list;
    }

    /**
     * A limit of -1 means no truncation, so "..." is never appended. Example: [Empty] yields
     * "\nEmpty".
     */
    @Override
    public final Object invoke() {
        // one summary per line
        return "\n" + CollectionsKt.joinToString(this.summaries, "\n", "", "", -1, "...", SummaryStringifier.INSTANCE);
    }
}
