/*
 * Connects the mask settings controls of the editor screen to a single event stream. User actions
 * become MaskSettingsEvent values on state: a row tap becomes SettingSelected, the adapter's close
 * callback becomes CloseEvent, and brush slider moves become BrushSizeChanged. stateLiveData,
 * adapter, itemDecoration and brushSizeListener are the same objects as state, settingsAdapter,
 * repository$delegate and sliderListener, under a second name. enterMaskEditing drives the bottom
 * motion layout into the mask editing scene.
 */
package app.mask;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.LiveData;

import app.domain.StringBuilders;
import app.logger.Logger2;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.EditorBinding;
import ui.decoration.GridSpacingDecoration;

import coroutines.CoroutineScopes;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.ranges.ClosedFloatingPointRange;

import slider.AbstractSlider;

import app.util.ViewHelper;

public final class MaskSettingsViewModel {
    /** The Kotlin-style companion the editor screen touches before building this controller. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    @NonNull
    public final EditorBinding binding;
    @NonNull
    public final ObserverWrappingLiveData<MaskSettingsEvent> state;

    @NonNull
    public final LiveData<MaskSettingsEvent> stateLiveData;
    @NonNull
    public final MaskSettingsAdapter settingsAdapter;
    /** The adapter under the name the mask items observer reads. */
    @NonNull
    public final MaskSettingsAdapter adapter;

    @NonNull
    public final Lazy repository$delegate;

    @NonNull
    public final AbstractSlider.SliderListener sliderListener;
    /** The decoration lazy and brush slider listener under the names the mask UI observer reads. */
    public final Lazy itemDecoration;
    public final AbstractSlider.SliderListener brushSizeListener;

    public MaskSettingsViewModel(@NonNull EditorBinding binding) {
        this.binding = binding;

        this.state = new ObserverWrappingLiveData<>(null, 1);
        this.stateLiveData = this.state;
        final class DecorationLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new GridSpacingDecoration(
                        ViewHelper.from(MaskSettingsViewModel.this.binding)
                );
            }

            public DecorationLambda() {
                super(0);
            }
        }
        // The grid spacing decoration is built from the binding on first access of the lazy and
        // reused after that.
        this.repository$delegate = LazyKt.lazy(new DecorationLambda());
        this.itemDecoration = this.repository$delegate;

        this.sliderListener = new AbstractSlider.SliderListener() {
            // Integer part of the last user-set slider value; starts at 0 and changes only on user
            // moves.
            public int lastStep;

            // Maps a slider fraction onto the brush size range and publishes the change.
            public final void updateBrushSize(float fraction) {
                ClosedFloatingPointRange<Float> range = binding.stopFrameView.getMaskBrushSizeRange();
                // Linear map from slider fraction to brush size. Example: a range of 10 to 50 and
                // a fraction of 0.25 give 40 * 0.25 + 10 = 20.
                float newSize = (((Number) range.getEndInclusive()).floatValue() - ((Number) range.getStart()).floatValue()) * fraction
                                + ((Number) range.getStart()).floatValue();

                ObserverWrappingLiveData<MaskSettingsEvent> stateLd = state;
                float oldBrushSize = binding.stopFrameView.getMaskBrushSize();
                // This does not change the view's brush size; it only publishes the new size
                // together with the current one read from the view.
                stateLd.setValue(new MaskSettingsEvent.BrushSizeChanged(newSize, oldBrushSize));
            }

            @Override
            public void onValueChanged(AbstractSlider slider, Comparable value, boolean fromUser) {
                float newValue = ((Number) value).floatValue();

                if (fromUser) {
                    // Changes not made by the user, such as a programmatic setValue, publish
                    // nothing and leave lastStep as it was.
                    updateBrushSize(newValue / ((Number) slider.getMaxValue()).floatValue());
                    int currentStep = (int) newValue;
                    // onSliderStep fires when the integer part changes onto a multiple of 5.
                    // Example: a move from 9.7 to 10.2 gives step 10 against a last step of 9, so
                    // it fires; further moves within 10.x do not.
                    if (currentStep != lastStep && currentStep % 5 == 0) {
                        CoroutineScopes.onSliderStep(slider);
                    }
                    lastStep = currentStep;
                }
            }

            @Override
            public void onStopTracking(AbstractSlider slider) {
                // Publishes the final position once more when the drag ends, then turns off the
                // brush size drawing that onStartTracking turned on.
                updateBrushSize(((Number) slider.getValue()).floatValue() / ((Number) slider.getMaxValue()).floatValue());
                binding.stopFrameView.setDrawMaskBrushSize(false);
            }

            @Override
            public void onStartTracking(AbstractSlider slider) {
                binding.stopFrameView.setDrawMaskBrushSize(true);
            }
        };
        this.brushSizeListener = this.sliderListener;

        this.settingsAdapter = new MaskSettingsAdapter();
        this.adapter = this.settingsAdapter;
        // Adapter callbacks become events; SettingSelected carries the tapped row's model exactly
        // as it was bound.
        this.settingsAdapter.listener = new MaskSettingsAdapter.MaskSettingListener() {
            @Override
            public void onSettingClick(@NonNull MaskItem.MaskSetting model) {
                state.setValue(new MaskSettingsEvent.SettingSelected(model));
            }
            @Override
            public void onClose() {
                state.setValue(MaskSettingsEvent.CloseEvent.INSTANCE);
            }
        };
    }

    public final void enterMaskEditing(@NonNull Function0<Unit> onComplete) {
        EditorBinding binding = this.binding;

        // Detaches this object's slider listener from the contrast slider only when it is the one
        // installed, so any other listener stays in place.
        if (kotlin.jvm.internal.Intrinsics.areEqual(
                binding.contrastSlider.getSliderListener(),
                sliderListener)) {
            binding.contrastSlider.setSliderListener(null);
        }

        MotionLayout motion = binding.bottomMotionLayout;
        int currentSceneId = motion.getCurrentState();
        int targetSceneId = com.velbero.app.R.id.scene_effect_mask_editing;

        // If the layout is already in the mask editing scene, nothing runs and onComplete is never
        // called; otherwise the named transition is set and played to its end, with onComplete
        // wrapped in EditingSceneListener.
        if (currentSceneId != targetSceneId) {
            motion.setTransition(com.velbero.app.R.id.transition_mask_zoom__mask_editing);
            EditingSceneListener listener = new EditingSceneListener(onComplete);
            motion.transitionToEnd(listener);
        }
    }

    /**
     * Events published on state: BrushSizeChanged and SettingSelected compare by value, while
     * CloseEvent has no equals override and is used through its singleton.
     */
    public abstract static class MaskSettingsEvent {
        public MaskSettingsEvent(DefaultConstructorMarker marker) {}

        public MaskSettingsEvent() {}

        public static final class BrushSizeChanged extends MaskSettingsEvent {
            public final float newSize;
            public final float oldSize;
            public BrushSizeChanged(float newSize, float oldSize) {
                super(null);
                this.newSize = newSize;
                this.oldSize = oldSize;
            }

            @Override
            public boolean equals(Object obj) {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which agrees with the Float.hashCode used below.
                if (this != obj) {
                    if (obj instanceof BrushSizeChanged) {
                        BrushSizeChanged other = (BrushSizeChanged) obj;
                        if (Float.compare(this.newSize, other.newSize) != 0) {
                            return false;
                        }
                        return Float.compare(this.oldSize, other.oldSize) == 0;
                    }
                    return false;
                }
                return true;
            }
            @Override
            public int hashCode() {
                return Float.hashCode(oldSize) + Float.hashCode(newSize) * 31;
            }
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("BrushSizeChanged(newSize=");
                builder.append(newSize);
                builder.append(", oldSize=");
                return StringBuilders.appendAndBuild(builder, oldSize, ')');
            }
        }

        public static final class CloseEvent extends MaskSettingsEvent {
            public static final CloseEvent INSTANCE = new CloseEvent();
            public CloseEvent() {
                super(null);
            }
        }

        public static final class SettingSelected extends MaskSettingsEvent {
            @NonNull
            public final MaskItem.MaskSetting model;
            public SettingSelected(@NonNull MaskItem.MaskSetting model) {
                super(null);
                this.model = model;
            }
            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof SettingSelected) {
                        SettingSelected other = (SettingSelected) obj;
                        return kotlin.jvm.internal.Intrinsics.areEqual(
                                this.model, other.model);
                    }
                    return false;
                }
                return true;
            }
            @Override
            public int hashCode() {
                return model.hashCode();
            }
            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("SettingSelected(model=");
                builder.append(model);
                builder.append(')');
                return builder.toString();
            }
        }
    }

    /** Calls onComplete once the motion layout reaches the mask editing scene. */
    static final class EditingSceneListener implements Runnable {
        final Function0<Unit> onComplete;

        EditingSceneListener(Function0<Unit> onComplete) {
            this.onComplete = onComplete;
        }

        @Override
        public void run() {
            onComplete.invoke();
        }
    }
}
