/*
 * Cast target for the fragment component when injectionVariant is 0.
 */
package app.editor;

public interface EditorFragmentInjector {

    void inject(EditorFragment fragment);
}
