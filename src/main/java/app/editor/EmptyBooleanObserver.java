/*
 * Shared Observer that casts each value to Boolean and does nothing else; a non-Boolean value
 * throws ClassCastException.
 */
package app.editor;

import androidx.lifecycle.Observer;

public final class EmptyBooleanObserver implements Observer {
    public static final EmptyBooleanObserver INSTANCE = new EmptyBooleanObserver();

    @Override
    public final void onChanged(Object value) {
        Boolean e = (Boolean) value;
        VideoEditorFragment.Companion companion = VideoEditorFragment.Companion;
    }
}
