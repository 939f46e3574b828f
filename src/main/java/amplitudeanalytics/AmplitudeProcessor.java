/*
 * Forwards tracker calls to an AmplitudeClient. Events go out through logEvent, with their
 * property map wrapped in a JSONObject. A user property becomes an Identify that either sets the
 * key to the value's string or unsets the key. Each path first passes the item and this processor
 * to an Adjustable.Checks helper and returns silently when it refuses. The enabled and available
 * flags start true and change only through their setters.
 */
package amplitudeanalytics;

import analytics4.Event;
import analytics4.UserProperty;
import app.controls.Adjustable;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import features.ConfigFeature;
import org.json.JSONObject;

/**
 * Sends events and user properties to Amplitude. It is available only while the user allows
 * Amplitude analytics (AttributionHandler.syncConsent sets it from AmplitudeSettings); the label
 * becomes the Amplitude user id.
 */
public final class AmplitudeProcessor implements ConfigFeature {

    public final AmplitudeClient client;
    private boolean enabled = true;
    private boolean available = true;

    public AmplitudeProcessor(AmplitudeClient client) {
        this.client = client;
    }

    @Override
    public Adjustable.Holder<?> getOption() {
        return ConfigFeature.Key.holder;
    }

    @Override
    public void setUserId(String label) {
        client.setUserId(label);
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
            // The event's name and properties are sent as given, with no renaming or filtering
            // here.
            client.logEvent(event.name, new JSONObject(event.properties));
        }
    }

    @Override
    public void setUserProperty(UserProperty property) {
        if (!Adjustable.Checks.isAdjustApplicable(this, property)) {
            return;
        }
        UserProperty.Operation operation = property.operation;
        // Only a SetOperation carries a value. Every other operation kind falls to the unset
        // branch. The value goes through toString, so a number 3 is sent as "3".
        if (operation instanceof UserProperty.Operation.SetOperation) {
            client.identify(new Identify().set(property.key, ((UserProperty.Operation.SetOperation) operation).value.toString()));
        } else {
            client.identify(new Identify().unset(property.key));
        }
    }
}
