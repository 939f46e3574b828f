/*
 * Places media can come from, each returning a lowercase label from getValue, such as GALLERY
 * giving "phone gallery" rather than its constant name.
 */
package app.tracking;

import app.controls.ValueHolder;

public enum MediaSource implements ValueHolder {
    GALLERY("phone gallery"),
    SAMPLE("sample videos"),
    CAMERA("camera");

    private final java.lang.String value;
    
    MediaSource(java.lang.String value) {
        this.value = value;
    }
    
    @java.lang.Override()
    public java.lang.String getValue() {
        return value;
    }
}
