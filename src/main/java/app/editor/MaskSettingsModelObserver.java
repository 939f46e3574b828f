/*
 * Observer that applies a MaskSettingsModel through the mask settings view model. It passes the
 * model's brush size to the stop-frame view's setMaskBrushSize. Only the brush size is read from
 * the model.
 */
package app.editor;

import app.logger.Logger2;
import app.mask.MaskSettingsModel;
import app.mask.MaskSettingsViewModel;
import androidx.lifecycle.Observer;
import java.util.Objects;

/**
 * Applies the mask settings model (brush size, zoom).
 */
public final class MaskSettingsModelObserver implements Observer {

    public final Object receiver;

    public MaskSettingsModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                MaskSettingsViewModel maskSettingsViewModel = (MaskSettingsViewModel) receiver;
                MaskSettingsModel it = (MaskSettingsModel) obj;
                // getClass() on each reference throws NullPointerException if the view model or
                // the static logger is null.
                maskSettingsViewModel.getClass();
                MaskSettingsViewModel.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                Number brushSize = it.brushSize;
                // A null brush size leaves the view unchanged. Zero is non-null and is applied.
                if (brushSize != null) {
                    float brushSizeValue = brushSize.floatValue();
                    maskSettingsViewModel.binding.stopFrameView.setMaskBrushSize(brushSizeValue);
                    return;
                }
                return;
    }
}
