/*
 * Cast target for the fragment component when injectionVariant is nonzero.
 */
package app.editor;

public interface FragmentInjector {

    void injectFragment(VideoEditorFragment fragment);
}
