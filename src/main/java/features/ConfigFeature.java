package features;

import app.controls.Adjustable;
import app.controls.OptionBase;

/**
 * The Amplitude tracker; its availability follows the user's Amplitude consent.
 */
public interface ConfigFeature extends Adjustable {

    /**
     * Option key named "amplitude"; the Amplitude tracker's getOption returns this shared holder.
     */
    final class Key extends OptionBase<ConfigFeature> {
        public static final Key holder = new Key();

        private Key() {
            super("amplitude");
        }
    }
}
