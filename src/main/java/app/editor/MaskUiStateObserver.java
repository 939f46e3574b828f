/*
 * Maps each MaskUiState singleton onto the editor views through a MaskSettingsViewModel receiver.
 * Success attaches the item decoration and adapter and resets the mask slider, and Error detaches
 * them. Loading, Saving and Ready move the motion layout between the effects, mask editing and
 * brush scenes, wiring or unwiring the brush size listener. Idle and Empty re-enter mask editing,
 * and Empty also resets the stop frame view. Any other value throws NoWhenBranchMatchedException.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtils;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import decorations.EffectsItemDecoration;
import app.ui.binding.EditorBinding;
import kotlin.NoWhenBranchMatchedException;
import java.util.Objects;
import app.logger.Logger2;
import app.mask.MaskSettingsViewModel;
import app.mask.MaskUiState;
import app.mask.NoOpLambda;
import app.mask.ResetSliderLambda;
import ranges.ValueRange;
import androidx.lifecycle.Observer;

/**
 * Applies the mask editing UI state.
 */
public final class MaskUiStateObserver implements Observer {

    public final Object receiver;

    public MaskUiStateObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
        // Boxed zero, used only as the mask slider's starting value in the Success branch.
        Float zero = 0.0F;
                    MaskSettingsViewModel maskSettings = (MaskSettingsViewModel) receiver;
                    MaskUiState maskUiState = (MaskUiState) t;
                    Objects.requireNonNull(maskSettings);
                    Objects.requireNonNull(MaskSettingsViewModel.logger);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    if (AppUtils.areEqual(maskUiState, MaskUiState.Success.INSTANCE)) {
                        EditorBinding editorBinding = maskSettings.binding;
                        RecyclerView recyclerView = editorBinding.effectsList;
                        // Error removes the decoration taken from this same itemDecoration holder
                        // and clears the adapter, undoing this step.
                        recyclerView.addItemDecoration((EffectsItemDecoration) maskSettings.itemDecoration.getValue());
                        recyclerView.setAdapter(maskSettings.adapter);
                        FloatSlider floatSlider = editorBinding.maskSlider;
                        // Each Success resets the mask slider to a 0..100 scale at 0, with the
                        // thumb shown and three scale divisions.
                        floatSlider.setMinValue(0.0F);
                        floatSlider.setMaxValue(100.0F);
                        floatSlider.setValue(zero);
                        floatSlider.setThumbVisible(true);
                        floatSlider.setScaleDivisionsCount(3);
                    } else if (AppUtils.areEqual(maskUiState, MaskUiState.Error.INSTANCE)) {
                        RecyclerView recyclerView = maskSettings.binding.effectsList;
                        recyclerView.removeItemDecoration((EffectsItemDecoration) maskSettings.itemDecoration.getValue());
                        recyclerView.setAdapter(null);
                    } else {
                        MotionLayout motionLayout;
                        int transition;
                        if (AppUtils.areEqual(maskUiState, MaskUiState.Loading.INSTANCE)) {
                            EditorBinding editorBinding = maskSettings.binding;
                            ViewGroup settingsContainer = editorBinding.settingsContainer;
                            int next;
                            // Every child of the settings container is hidden, then only the mask
                            // slider is made visible again. A null child inside the count throws.
                            for (int index = 0; (index < settingsContainer.getChildCount() ? 1 : 0) != 0; index = next) {
                                next = index + 1;
                                View childAt = settingsContainer.getChildAt(index);
                                if (childAt == null) {
                                    throw new IndexOutOfBoundsException();
                                }
                                childAt.setVisibility(View.GONE);
                            }
                            editorBinding.maskSlider.setVisibility(View.VISIBLE);
                            editorBinding.maskSlider.setSliderListener(maskSettings.brushSizeListener);
                            motionLayout = editorBinding.motionLayout;
                            // Loading returns early when the layout already shows mask editing.
                            // Otherwise it runs transition_effects__mask_editing at the shared
                            // tail.
                            if (motionLayout.getCurrentState() == R.id.scene_effect_mask_editing) {
                                return;
                            }
                            transition = R.id.transition_effects__mask_editing;
                        } else {
                            if (!AppUtils.areEqual(maskUiState, MaskUiState.Saving.INSTANCE)) {
                                if (AppUtils.areEqual(maskUiState, MaskUiState.Ready.INSTANCE)) {
                                    EditorBinding editorBinding = maskSettings.binding;
                                    // Ready attaches the brush listener again and moves to the
                                    // brush scene unless it is already there. Unlike Loading and
                                    // Saving, it always goes on to set the slider value
                                    // afterwards.
                                    editorBinding.maskSlider.setSliderListener(maskSettings.brushSizeListener);
                                    MotionLayout brushMotionLayout = editorBinding.motionLayout;
                                    if (brushMotionLayout.getCurrentState() != R.id.scene_effect_mask_editing__brush) {
                                        brushMotionLayout.setTransition(R.id.transition_mask_editing__mask_brush);
                                        brushMotionLayout.transitionToEnd();
                                    }
                                    // Example of the mapping below: brush size 30 in a range of
                                    // 10..50 gives (30 - 10) * 100 / (50 - 10) = 50.
                                    float maskBrushSize = maskSettings.binding.stopFrameView.getMaskBrushSize();
                                    ValueRange maskBrushSizeRange = maskSettings.binding.stopFrameView.getMaskBrushSizeRange();
                                    // Brush size mapped onto the 0..100 slider scale.
                                    float sliderValue = (maskBrushSize - ((Number) maskBrushSizeRange.start()).floatValue()) * 100.0F
                                            / (((Number) maskBrushSizeRange.end()).floatValue()
                                            - ((Number) maskBrushSizeRange.start()).floatValue());
                                    int e2 = Logger2.callerStackDepth;
                                    editorBinding.maskSlider.setValue(sliderValue);
                                    return;
                                }
                                if (AppUtils.areEqual(maskUiState, MaskUiState.Idle.INSTANCE)) {
                                    // Idle enters mask editing with a callback that does nothing.
                                    maskSettings.enterMaskEditing(NoOpLambda.INSTANCE);
                                    return;
                                }
                                // Empty is the last allowed state: it resets the slider mode and
                                // the mask. Any other state throws NoWhenBranchMatchedException.
                                if (!AppUtils.areEqual(maskUiState, MaskUiState.Empty.INSTANCE)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                // The ResetSliderLambda is given this view model. The stop frame
                                // view is reset after enterMaskEditing returns.
                                maskSettings.enterMaskEditing(new ResetSliderLambda(maskSettings));
                                maskSettings.binding.stopFrameView.reset();
                                return;
                            }
                            // Saving removes the brush listener only if the mask slider still
                            // holds it. It then returns to the effects scene unless the layout is
                            // already there.
                            EditorBinding editorBinding = maskSettings.binding;
                            if (AppUtils.areEqual(editorBinding.maskSlider.getSliderListener(), maskSettings.brushSizeListener)) {
                                editorBinding.maskSlider.setSliderListener(null);
                            }
                            motionLayout = editorBinding.motionLayout;
                            if (motionLayout.getCurrentState() == R.id.scene_effects) {
                                return;
                            }
                            transition = R.id.transition_mask_editing__effects;
                        }
                        // Shared tail for Loading and Saving, reached only when the layout is not
                        // yet in the target scene.
                        motionLayout.setTransition(transition);
                        motionLayout.transitionToEnd();
                    }
                    return;
    }
}
