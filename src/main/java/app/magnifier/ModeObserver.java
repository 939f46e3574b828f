/*
 * Keeps the magnifier's zoom in step with the editor view's mode. After each mode change it turns
 * on both zoom and zoom gestures when the new mode is MASK_DRAWING, and turns both off for every
 * other mode.
 */
package app.magnifier;

import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ModeObserver extends ObservableProperty<Object> {
    public final StopFrameEditorView view;

    public ModeObserver(Object obj, StopFrameEditorView stopFrameEditorView) {
        super(obj);
        this.view = stopFrameEditorView;
    }

    @Override
    public void afterChange(KProperty<?> kProperty, Object obj, Object obj2) {
        // Runs after the new value has been stored. When the view has no MagnifierController, the
        // change has no effect here.
        StopFrameView.Mode mode = (StopFrameView.Mode) obj2;
        MagnifierController magnifierController = this.view.magnifierController;
        if (magnifierController != null) {
            boolean z = mode == StopFrameView.Mode.MASK_DRAWING;
            ZoomController zoomController = magnifierController.zoomController;
            zoomController.zoomEnabled = z;
            zoomController.gesturesEnabled = mode == StopFrameView.Mode.MASK_DRAWING;
        }
    }
}
