/*
 * Injection entry point that the base sheet fragment calls once to inject a
 * DirectoryPickerFragment.
 */
package app.gallery.picker;

public interface DirectoryPickerComponent {
    void inject2(DirectoryPickerFragment fragment);
}
