/*
 * Two conversion kinds whose getValue strings are free text; PHOTO2VIDEO returns "photo -> video",
 * with its spaces and arrow included.
 */
package app.tracking;

import app.controls.ValueHolder;

public enum ConversionType implements ValueHolder {
    VIDEO("video"),
    PHOTO2VIDEO("photo -> video");

    private final java.lang.String value;

    ConversionType(java.lang.String value) {
        this.value = value;
    }

    @java.lang.Override()
    public java.lang.String getValue() {
        return value;
    }
}
