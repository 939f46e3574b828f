/*
 * Turns each settings effect emitted for the effect settings panel into view changes on the
 * delegate's editor binding. HideEffect opens the settings scene and, when gesture hints are on,
 * adds a hint overlay. DismissEffect tears the panel down and returns to the effects scene.
 * ShowEffectControl builds a control for the setting and shows the slider, color picker or text
 * input that fits it. ShowInteractiveSettingsTip plays a gesture animation in the overlay that
 * HideEffect stored in the delegate's pendingView. A value of any other type matches no branch and
 * changes nothing.
 */
package app.editor;

import android.view.animation.AccelerateInterpolator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.constraintlayout.motion.widget.MotionLayout;
import app.util.AppUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.widget.ColorPicker;
import com.velbero.app.feature.editor.ui.widget.TextInputView;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import editor.controls.BooleanControl;
import editor.controls.ColorControl;
import editor.controls.ControlBase;
import editor.controls.DiscreteControl;
import editor.controls.RangeControl;
import editor.controls.SliderControl;
import editor.controls.TextChoiceControl;
import editor.controls.TextControl;
import app.ui.binding.EditorBinding;
import app.editor.widget.TextInputShowListener;
import app.ui.settings.ActionDownTouchListener;
import app.ui.settings.EffectSettingsDelegate;
import app.ui.settings.SettingsEffect;
import app.ui.settings.ShowControlsCoroutine;
import kotlin.NoWhenBranchMatchedException;
import extensions.ViewHelper;
import app.gesture.GestureHintView;
import gesturehint.HintFadeInListener;
import java.util.Objects;
import launch.Coroutines;
import app.logger.Logger2;
import app.effects2.Setting;
import app.settings.UserPreferences;
import utils.Utils;
import androidx.lifecycle.Observer;

/**
 * Applies the effect settings panel's effects (toasts, resets).
 */
public final class SettingsEffectObserver implements Observer {

    /**
     * Held as Object and cast to EffectSettingsDelegate on every change, so a receiver of another
     * non-null type fails with ClassCastException the first time a value arrives.
     */
    public final Object receiver;

    /**
     * Nothing is checked here; the receiver's type and non-null state are only tested inside
     * onChanged.
     */
    public SettingsEffectObserver(Object receiver) {
        this.receiver = receiver;
    }

    /**
     * The emitted value must be a SettingsEffect, because it is cast before any branch is chosen.
     */
    @Override
    public final void onChanged(Object t) {
        // Acts as a flag for the ShowEffectControl branch only: it stays 1 for slider and color
        // controls and is set to 0 for every other outcome.
        int controlShown = 1;
                    EffectSettingsDelegate settingsDelegate = (EffectSettingsDelegate) receiver;
                    SettingsEffect settingsEffect = (SettingsEffect) t;
                    // A null receiver stops here with a NullPointerException before any view is
                    // touched.
                    Objects.requireNonNull(settingsDelegate);
                    Objects.requireNonNull(EffectSettingsDelegate.LOG);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // The gesture hint overlay is added only when hints are enabled, and fills the
                    // container (-1 is MATCH_PARENT).
                    if (AppUtils.areEqual(settingsEffect, SettingsEffect.HideEffect.INSTANCE)) {
                        if (((UserPreferences) settingsDelegate.preferences).showGestureHints()) {
                            GestureHintView hintView = new GestureHintView(ViewHelper.contextOf(settingsDelegate.binding), null, 0, 6);
                            // The overlay is kept on the delegate so that a later tip effect can
                            // reach its Lottie view and scrim.
                            settingsDelegate.pendingView = hintView;
                            settingsDelegate.binding.overlayContainer.addView(hintView, new FrameLayout.LayoutParams(-1, -1));
                            // Touches on the overlay go to a listener built around the delegate,
                            // so the overlay sits above the panel and receives input first.
                            hintView.setOnTouchListener(new ActionDownTouchListener(settingsDelegate));
                        }
                        EditorBinding editorBinding = settingsDelegate.binding;
                        MotionLayout motionLayout = editorBinding.motionLayout;
                        // The settings list is reset to its first row each time the panel opens,
                        // before the scene change starts.
                        editorBinding.settingsList.scrollToPosition(0);
                        // The transition runs only when the layout is not already at the target
                        // scene. DismissEffect follows the same rule.
                        if (motionLayout.getCurrentState() != R.id.scene_effect_settings) {
                            // The transition is chosen explicitly before transitionToEnd, because
                            // transitionToEnd animates whichever transition the MotionLayout
                            // currently holds.
                            motionLayout.setTransition(R.id.transition_effects__effect_settings);
                            motionLayout.transitionToEnd();
                        }
                    } else if (AppUtils.areEqual(settingsEffect, SettingsEffect.DismissEffect.INSTANCE)) {
                        // Panel teardown runs before the scene change: the pending post is
                        // cancelled and the sliders are detached, and then frame editing, which
                        // ShowEffectControl disabled, is turned back on.
                        settingsDelegate.cancelPendingPost();
                        settingsDelegate.detachSliders(settingsDelegate.binding);
                        settingsDelegate.binding.stopFrameView.setEnabled(true);
                        MotionLayout motionLayout = settingsDelegate.binding.motionLayout;
                        if (motionLayout.getCurrentState() != R.id.scene_effects) {
                            // This uses the reverse transition of the one that HideEffect sets,
                            // and it only runs when the layout is not already in scene_effects.
                            motionLayout.setTransition(R.id.transition_effect_settings__effects);
                            motionLayout.transitionToEnd();
                        }
                    } else if (settingsEffect instanceof SettingsEffect.ShowEffectControl) {
                        EditorBinding editorBinding = settingsDelegate.binding;
                        // Frame editing is turned off and old controls are hidden before the new
                        // control is chosen.
                        editorBinding.stopFrameView.setEnabled(false);
                        settingsDelegate.detachSliders(editorBinding);
                        // Each Setting subtype gets its own control class, and every control takes
                        // the delegate as its second argument. A setting of any other type leaves
                        // control null, so no widget is shown.
                        Setting setting = ((SettingsEffect.ShowEffectControl) settingsEffect).setting;
                        Object control;
                        if (setting instanceof Setting.IntSetting) {
                            control = new RangeControl((Setting.IntSetting) setting, settingsDelegate);
                        } else if (setting instanceof Setting.IntOptionsSetting) {
                            control = new DiscreteControl((Setting.IntOptionsSetting) setting, settingsDelegate);
                        } else if (setting instanceof Setting.FloatSetting) {
                            control = new SliderControl((Setting.FloatSetting) setting, settingsDelegate);
                        } else if (setting instanceof Setting.BooleanSetting) {
                            control = new BooleanControl((Setting.BooleanSetting) setting, settingsDelegate);
                        } else if (setting instanceof Setting.StringOptionsSetting) {
                            control = new TextChoiceControl((Setting.StringOptionsSetting) setting, settingsDelegate);
                        } else if (setting instanceof Setting.ColorSetting) {
                            control = new ColorControl((Setting.ColorSetting) setting, settingsDelegate);
                        } else if (setting instanceof Setting.StringSetting) {
                            control = new TextControl((Setting.StringSetting) setting, settingsDelegate);
                        } else {
                            // A null control falls through to the final else branch, which clears
                            // controlShown, and no widget is made visible.
                            control = null;
                        }
                        // ControlBase is tested before ColorControl, so a control matching
                        // ControlBase always takes the slider path.
                        if (control instanceof ControlBase) {
                            ControlBase sliderControl = (ControlBase) control;
                            // The slider takes the control's range, step count and current item.
                            // toValue must return a Float here, or the cast fails. The thumb is
                            // hidden, and the control itself becomes the slider listener, so
                            // slider changes go back to it.
                            FloatSlider floatSlider = settingsDelegate.binding.settingsSlider;
                            floatSlider.setVisibility(View.VISIBLE);
                            floatSlider.setMinValue(sliderControl.getMinValue());
                            floatSlider.setMaxValue(sliderControl.getMaxValue());
                            floatSlider.setValue((Float) sliderControl.toValue(sliderControl.getItem()));
                            floatSlider.setThumbVisible(false);
                            floatSlider.setScaleDivisionsCount(sliderControl.getStepCount());
                            floatSlider.setSliderListener(sliderControl);
                        } else if (control instanceof ColorControl) {
                            ColorControl colorControl = (ColorControl) control;
                            ColorPicker colorPicker = settingsDelegate.binding.colorPicker;
                            colorPicker.setVisibility(View.VISIBLE);
                            // toValue on the color item must return an Integer. The control also
                            // becomes the picker's listener, so picked colors reach it.
                            colorPicker.setColor(((Integer) colorControl.toValue(colorControl.colorItem)).intValue());
                            colorPicker.setColorPickerListener(colorControl);
                        } else {
                            if (control instanceof TextControl) {
                                TextControl textControl = (TextControl) control;
                                TextInputView textInputView = settingsDelegate.binding.textInputView;
                                // The listener is attached before the text is filled in and the
                                // view is revealed.
                                textInputView.setListener(textControl);
                                String text = textControl.textItem.text;
                                // The input starts fully transparent and fades in over 150 ms. It
                                // also gets a 100 dp Y offset, and all existing text is selected.
                                textInputView.setAlpha(0.0F);
                                textInputView.setVisibility(View.VISIBLE);
                                // The binding's inputField is cast to EditText, so it must be one
                                // for setText and selectAll to work.
                                EditText inputField = (EditText) textInputView.binding.inputField;
                                inputField.setText(text);
                                inputField.selectAll();
                                inputField.setTranslationY(Utils.dpToPx(100, inputField.getContext()));
                                // The fade-in gets a TextInputShowListener tied to the same view,
                                // so the listener receives the events of this alpha animation.
                                textInputView.animate().alpha(1.0F).setDuration(150L).setInterpolator(new AccelerateInterpolator())
                                        .setListener(new TextInputShowListener(textInputView));
                            }
                            // Text controls, and settings with no matching control, clear
                            // controlShown, so ShowControlsCoroutine is not launched for them.
                            controlShown = 0;
                        }
                        if (controlShown != 0) {
                            // Only slider and color-picker controls reach this launch. It runs in
                            // the delegate's scope and is given the same binding whose widgets
                            // were just configured.
                            Coroutines.launch(settingsDelegate.scope, null, null, new ShowControlsCoroutine(editorBinding, null), 3, null);
                        }
                    } else if (settingsEffect instanceof SettingsEffect.ShowInteractiveSettingsTip) {
                        // The tip is shown only if a hint view was created by HideEffect.
                        GestureHintView hintView = settingsDelegate.pendingView;
                        if (hintView != null) {
                            // The tip's gesture type picks which animation resource plays. A type
                            // with no case of its own keeps the default set below.
                            GestureHintView.GestureType gestureType = ((SettingsEffect.ShowInteractiveSettingsTip) settingsEffect).tipType;
                            LottieAnimationView animationView = hintView.lottieView;
                            int animationRes = R.raw.tune_effect_settings_button;
                            switch (gestureType) {
                                // UNKNOWN throws. The combined gestures keep the default animation
                                // tune_effect_settings_button.
                                case UNKNOWN:
                                    throw new IllegalArgumentException("Cannot show tips with unknown type");
                                case TAP:
                                    animationRes = R.raw.edit_with_tap;
                                    break;
                                case DRAG:
                                    animationRes = R.raw.edit_with_drag;
                                    break;
                                case PINCH:
                                    animationRes = R.raw.edit_with_pinch;
                                    break;
                                case TAP_N_DRAG:
                                case TAP_N_PINCH:
                                case DRAG_N_PINCH:
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // The animation is set before the scrim starts fading to alpha 1, and
                            // HintFadeInListener is handed the hint view to react to that fade.
                            animationView.setAnimation(animationRes);
                            hintView.scrimView.animate().alpha(1.0F).setListener(new HintFadeInListener(hintView));
                        }
                    }
                    return;
    }
}
