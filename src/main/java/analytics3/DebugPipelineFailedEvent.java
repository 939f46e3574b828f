/*
 * Builds and tracks a "debug_pipeline_failed" event that carries the failing screen type and, when
 * a Throwable is supplied, a short error summary. The event then takes the same Event,
 * ScopedBuilder and Analytics.track path as the other events, with the results copied back to the
 * builder.
 */
package analytics3;

import tracking.Analytics;
import analytics4.Event;
import app.storage.ScreenTypes;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DebugPipelineFailedEvent extends Lambda implements Function1 {
    public final ScreenTypes.ScreenType kind;
    public final Throwable error;

    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder) obj;
        builder.key = "debug_pipeline_failed";
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair<>("kind", this.kind);
        builder.addProperties(pairArr);
        if (this.error != null) {
            Pair[] pairArr2 = new Pair[1];
            StackTraceElement[] stackTrace = this.error.getStackTrace();
            // The summary is the exception's simple class name, then " @ ", then its top stack
            // frame, or the text null when the trace is empty; for example "IllegalStateException
            // @ pkg.Foo.run(Foo.java:42)".
            pairArr2[0] = new Pair<>("error", this.error.getClass().getSimpleName() + " @ " + (stackTrace.length == 0 ? null : stackTrace[0]));
            builder.addProperties(pairArr2);
        }
        String eventKey = builder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, builder.properties, builder.extras));
        Analytics.track(scoped);
        builder.results = scoped.all;
        return Unit.INSTANCE;
    }

    public DebugPipelineFailedEvent(ScreenTypes.ScreenType kind, Throwable th) {
        super(1);
        this.kind = kind;
        this.error = th;
    }
}
