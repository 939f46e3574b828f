/*
 * Holds the editor screen's views, each handed to a single constructor, and returns the root
 * MotionLayout from getRoot. Many views are stored under more than one public field. The
 * constructor assigns the same object to a main field and to one or more extra names, so code
 * reading either name acts on one shared view. Any change to which parameter feeds a field must be
 * followed through every alias. No lookup or inflation happens here: every view must come from the
 * caller, and each parameter is marked non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.feature.common.ui.widget.ProgressView;
import com.velbero.app.feature.editor.ui.editoroptions.EditorButtonsView;
import com.velbero.app.feature.editor.ui.widget.ColorPicker;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import com.velbero.app.feature.editor.ui.widget.TextInputView;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;
import com.velbero.app.feature.editor.ui.widget.slider.TempSlider;
import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;
import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;
import com.velbero.app.feature.feedback.ui.FeedbackWidget;
import com.velbero.app.videoplayer.GLVideoView;

public final class EditorBinding implements ViewBinding {
  /**
   * The root passed as rootView; motionLayout refers to the same object, and getRoot returns this
   * field.
   */
  @NonNull
  public final MotionLayout rootLayout;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * Also reachable as applyAnimation.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout toolsContainer;

  /**
   * Also reachable as overlayContainer, which is this frame and not overlayFrame.
   */
  @NonNull
  public final FrameLayout previewFrame;

  /**
   * Also reachable as playerView.
   */
  @NonNull
  public final GLVideoView videoView;

  /**
   * Also reachable as filterSettingsContainer and settingsContainer, so those two names always
   * point at this one frame.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final StopFrameView stopFrameView;

  @NonNull
  public final TempSlider temperatureSlider;

  /**
   * Also reachable as touchArea.
   */
  @NonNull
  public final EffectsRecyclerView effectsList;

  /**
   * Also reachable as textInputView.
   */
  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MotionLayout bottomMotionLayout;

  @NonNull
  public final EditorButtonsView editorButtons;

  @NonNull
  public final TimelineView timelineView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View dimOverlay;

  /**
   * Also reachable as settingsList, effectsView and effectsRecyclerView. All four names refer to
   * this one list, while effectsList is a different list.
   */
  @NonNull
  public final EffectsRecyclerView presetsList;

  /**
   * Also reachable as primaryButton.
   */
  @NonNull
  public final Button applyButton;

  /**
   * Also reachable as secondaryButton.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Also reachable as hintBackground.
   */
  @NonNull
  public final View shadowView;

  /**
   * Also reachable as feedbackButton and, typed only as View, as extraView.
   */
  @NonNull
  public final FeedbackWidget feedbackWidget;

  /**
   * Also reachable as applyText.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView valueLabel;

  /**
   * Also reachable as settingsButton.
   */
  @NonNull
  public final ImageView resetIcon;

  /** The video view under the name the effects panel's apply button reads. */
  public final GLVideoView playerView;

  /** The effects list under the name the apply button blocks touches on while an effect runs. */
  public final EffectsRecyclerView touchArea;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final ImageView undoIcon;

  @NonNull
  public final ImageView redoIcon;

  /**
   * Also reachable as settingsSlider.
   */
  @NonNull
  public final FloatSlider intensitySlider;

  @NonNull
  public final TextView counterText;

  /**
   * Also reachable as filterSlider and maskSlider, so those two names share this one slider.
   */
  @NonNull
  public final FloatSlider contrastSlider;

  /**
   * Also reachable as hintText.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressView progressView;

  /** Views under the names the editor's observers read: the toolbar's exit (apply) and save (cancel) buttons and its feedback view. */
  public final Button primaryButton;
  public final Button secondaryButton;
  public final View extraView;
  /** The view with id effectsRecyclerView (the factory passes it as presetsList) under its id name, as the editor screen reads it. */
  public final EffectsRecyclerView effectsRecyclerView;
  /** The user hint text and its background (userHintView, userHintViewBackground). */
  public final TextView hintText;
  public final View hintBackground;
  /** The editor's motion layout (the root, whose scenes the tabs and panels switch) under the name its readers use. */
  public final MotionLayout motionLayout;
  /** Views under the names the editor's moved observers read them by (the same views as the fields above). */
  public final FrameLayout filterSettingsContainer, settingsContainer, overlayContainer;
  public final FloatSlider filterSlider, maskSlider, settingsSlider;
  public final EffectsRecyclerView settingsList, effectsView;
  public final TextInputView textInputView;
  public final TextView applyText;
  public final LottieAnimationView applyAnimation;
  public final ImageView settingsButton;
  /** The feedback widget under its id name (feedbackButton), as the editor screen reads it. */
  public final FeedbackWidget feedbackButton;

  /**
   * Each stored view goes to its main field and to every alias noted beside that field. Since all
   * fields are final and set exactly once here, the order of the assignments below does not change
   * the result.
   */
  public EditorBinding(@NonNull MotionLayout rootView, @NonNull TextView headerText,
      @NonNull LinearLayout headerContainer, @NonNull LottieAnimationView animationView,
      @NonNull TextView titleView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout optionsContainer, @NonNull ImageView closeIcon,
      @NonNull ImageView backIcon, @NonNull TextView valueLabel, @NonNull ImageView resetIcon,
      @NonNull ColorPicker colorPicker, @NonNull LinearLayout toolsContainer,
      @NonNull ImageView undoIcon, @NonNull ImageView redoIcon, @NonNull SeekBar seekBar,
      @NonNull LinearLayout seekBarContainer, @NonNull FrameLayout effectsFrame,
      @NonNull EffectsRecyclerView effectsList, @NonNull TextInputView textInput,
      @NonNull ConstraintLayout contentLayout, @NonNull View dimOverlay,
      @NonNull EffectsRecyclerView presetsList, @NonNull Button applyButton,
      @NonNull FeedbackWidget feedbackWidget, @NonNull FrameLayout previewFrame,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline, @NonNull Guideline fourthGuideline,
      @NonNull MotionLayout bottomMotionLayout, @NonNull TextView counterText,
      @NonNull ProgressView progressView, @NonNull Button cancelButton,
      @NonNull FrameLayout overlayFrame, @NonNull FloatSlider intensitySlider,
      @NonNull FloatSlider contrastSlider, @NonNull StopFrameView stopFrameView,
      @NonNull TempSlider temperatureSlider, @NonNull EditorButtonsView editorButtons,
      @NonNull TimelineView timelineView, @NonNull TextView footerText,
      @NonNull View shadowView, @NonNull GLVideoView videoView) {
    this.rootLayout = rootView;
    this.headerContainer = headerContainer;
    this.animationView = animationView;
    this.toolsContainer = toolsContainer;
    this.previewFrame = previewFrame;
    this.videoView = videoView;
    this.playerView = videoView;
    this.overlayFrame = overlayFrame;
    this.stopFrameView = stopFrameView;
    this.temperatureSlider = temperatureSlider;
    this.effectsList = effectsList;
    this.touchArea = effectsList;
    this.textInput = textInput;
    this.contentLayout = contentLayout;
    this.bottomMotionLayout = bottomMotionLayout;
    this.motionLayout = rootView;
    // Both settings containers take overlayFrame, while the overlay container takes previewFrame.
    this.filterSettingsContainer = overlayFrame;
    this.settingsContainer = overlayFrame;
    this.overlayContainer = previewFrame;
    // The filter and mask sliders both take contrastSlider, and the settings slider takes
    // intensitySlider.
    this.filterSlider = contrastSlider;
    this.maskSlider = contrastSlider;
    this.settingsSlider = intensitySlider;
    // The effect settings list is the view the panels (effects, adjust, masks, filters) do not take.
    this.settingsList = presetsList;
    this.effectsView = presetsList;
    this.textInputView = textInput;
    // Reuses header views: applyText is titleView, applyAnimation is the Lottie view and
    // settingsButton is the reset icon.
    this.applyText = titleView;
    this.applyAnimation = animationView;
    this.settingsButton = resetIcon;
    this.feedbackButton = feedbackWidget;
    this.editorButtons = editorButtons;
    this.timelineView = timelineView;
    this.seekBar = seekBar;
    this.dimOverlay = dimOverlay;
    this.presetsList = presetsList;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.tabLayout = tabLayout;
    this.shadowView = shadowView;
    this.feedbackWidget = feedbackWidget;
    this.titleView = titleView;
    this.closeIcon = closeIcon;
    this.valueLabel = valueLabel;
    this.resetIcon = resetIcon;
    this.backIcon = backIcon;
    this.colorPicker = colorPicker;
    this.undoIcon = undoIcon;
    this.redoIcon = redoIcon;
    this.intensitySlider = intensitySlider;
    this.counterText = counterText;
    this.contrastSlider = contrastSlider;
    this.footerText = footerText;
    this.progressView = progressView;
    // The toolbar aliases: primaryButton is applyButton, secondaryButton is cancelButton and
    // extraView is the feedback widget.
    this.primaryButton = applyButton;
    this.secondaryButton = cancelButton;
    this.extraView = feedbackWidget;
    // effectsRecyclerView is presetsList once more, and the hint pair is footerText with
    // shadowView.
    this.effectsRecyclerView = presetsList;
    this.hintText = footerText;
    this.hintBackground = shadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same MotionLayout that motionLayout holds.
    return rootLayout;
  }
}
