package analytics.tracker;

import analytics4.Event;
import app.controls.Adjustable;
import app.controls.OptionBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The tracker of the app's own analytics backend: events go to POST analytics, the install and
 * subscription events to tracker/install and tracker/subs.
 */
public interface VelberoTracker extends Adjustable {

    /**
     * Option key named "backend"; the backend tracker's getOption returns this shared INSTANCE.
     */
    final class Key extends OptionBase<VelberoTracker> {
        public static final Key INSTANCE = new Key();

        private Key() {
            super("backend");
        }
    }

    /**
     * Sends the event like applyEdit and runs the callback once the backend accepted it.
     */
    void applyEdit(Event event, Function0<Unit> callback);
}
