/*
 * Supplies a constant log text reporting that work was stopped. One shared INSTANCE is passed
 * wherever a lazy message is expected.
 */
package effects.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WorkStoppedMessage extends Lambda<String> implements Function0<String> {
    public static final WorkStoppedMessage INSTANCE = new WorkStoppedMessage();

    public WorkStoppedMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "ensureActiveAndNotStopped(): work stopped";
    }
}
