/*
 * The next and back buttons, each returning a camel-case label from getValue, such as "NextButton"
 * for NEXT_BUTTON.
 */
package app.tracking;

import app.controls.ValueHolder;

public enum NavButton implements ValueHolder {
    NEXT_BUTTON("NextButton"),
    BACK_BUTTON("BackButton");

    private final java.lang.String value;

    NavButton(java.lang.String value) {
        this.value = value;
    }

    @java.lang.Override()
    public java.lang.String getValue() {
        return value;
    }
}
