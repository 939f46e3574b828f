/*
 * Controls a share flow through begin, show, dismiss and cancel calls, plus callbacks for the
 * permission outcome and the share source. Both nested enums implement ValueHolder, whose getValue
 * returns the string given to each constant.
 */
package share.flow;

import app.controls.ValueHolder;

public interface ShareFlowController {

    public enum ShareSource implements ValueHolder {
        /**
         * getValue returns these labels, so FIRST_SCREEN reports First Screen.
         */
        FIRST_SCREEN("First Screen"),
        FEED("Feed");

        private final String value;

        private ShareSource(String externalName) {
            this.value = externalName;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    public enum PermissionStatus implements ValueHolder {
        GRANTED("granted"),
        NOT_GRANTED("not_granted"),
        UNKNOWN("unknown");

        private final String value;

        private PermissionStatus(String externalName) {
            this.value = externalName;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    void begin();

    void cancel();

    void dismiss();

    void onPermissionResult(PermissionStatus status);

    void setSource(ShareSource source);

    void show();
}
