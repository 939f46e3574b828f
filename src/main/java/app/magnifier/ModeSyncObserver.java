/*
 * Forwards each new StopFrameView mode to both the segmentation view and the preview view of one
 * StopFrameView, so the two switch modes together.
 */
package app.magnifier;

import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ModeSyncObserver extends ObservableProperty<Object> {
    public final StopFrameView stopFrameView;

    public ModeSyncObserver(Object obj, StopFrameView stopFrameView) {
        super(obj);
        this.stopFrameView = stopFrameView;
    }

    @Override
    public void afterChange(KProperty<?> kProperty, Object obj, Object obj2) {
        StopFrameView.Mode mode = (StopFrameView.Mode) obj2;
        // The old value is not consulted, so setting the same mode again still calls both setters.
        this.stopFrameView.segmentationView.setMode(mode);
        this.stopFrameView.previewView.setMode(mode);
    }
}
