/*
 * Forwards analytics events to Pushwoosh's in-app manager by name, with their property map, and
 * passes the user id label straight to Pushwoosh. The enabled and available flags are plain
 * fields. sendEvent gives this processor and the event to Adjustable.Checks.isEffectApplicable and
 * posts only when that returns true.
 */
package pushwooshanalytics;

import analytics4.Event;
import analytics4.UserProperty;
import app.controls.Adjustable;
import app.controls.OptionBase;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.InAppManager;

/**
 * Sends analytics events to Pushwoosh as in-app events, so push and in-app campaigns can react to
 * them; the label becomes the Pushwoosh user id. User properties are not sent here.
 */
public final class PushwooshProcessor implements Adjustable {

    public final InAppManager inAppManager;
    public final Pushwoosh pushwoosh;
    /**
     * Both flags start true and change only through their setters.
     */
    private boolean enabled = true;
    private boolean available = true;

    public PushwooshProcessor(InAppManager inAppManager, Pushwoosh pushwoosh) {
        this.inAppManager = inAppManager;
        this.pushwoosh = pushwoosh;
    }

    @Override
    public Adjustable.Holder<?> getOption() {
        // Every instance reports the same singleton key, named "pushwoosh".
        return Key.INSTANCE;
    }

    @Override
    public void setUserId(String label) {
        pushwoosh.setUserId(label);
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void sendEvent(Event event) {
        if (Adjustable.Checks.isEffectApplicable(this, event)) {
            inAppManager.postEvent(event.name, event.properties);
        }
    }

    /**
     * Left empty, so user properties never reach Pushwoosh from this processor.
     */
    @Override
    public void setUserProperty(UserProperty property) {
    }

    /**
     * Option key named "pushwoosh".
     */
    public static final class Key extends OptionBase<PushwooshProcessor> {
        public static final Key INSTANCE = new Key();

        private Key() {
            super("pushwoosh");
        }
    }
}
