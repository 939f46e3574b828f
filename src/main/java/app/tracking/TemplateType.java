/*
 * Two template kinds: getValue gives "custom" for MEDIA and "sample" for SAMPLE, so MEDIA's label
 * differs from its name.
 */
package app.tracking;

import app.controls.ValueHolder;

public enum TemplateType implements ValueHolder {
    MEDIA("custom"),
    SAMPLE("sample");

    private final java.lang.String value;

    TemplateType(java.lang.String value) {
        this.value = value;
    }

    @java.lang.Override()
    public java.lang.String getValue() {
        return value;
    }
}
