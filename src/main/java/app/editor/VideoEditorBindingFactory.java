/*
 * Turns the inflated video editor layout into an EditorBinding. It looks up 42 required child
 * views by id in a fixed order and casts each one to its widget type. The lookups are nested, so
 * the first missing view stops the chain, and the id variable holds the id of the lookup in
 * progress, which lets the exception at the end name exactly that view. The root itself is cast to
 * MotionLayout and fills two argument slots. One shared INSTANCE is handed to the
 * FragmentViewBindingDelegate that VideoEditorFragment creates for its binding.
 */
package app.editor;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.widget.ProgressView;
import app.ui.binding.EditorBinding;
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

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Extends FunctionReferenceImpl so the object stands for a one-argument reference to
 * EditorBinding's bind, while invoke() performs the binding inline. The class holds no fields of
 * its own, so a single instance can serve every fragment and every call without any view state
 * leaking between them.
 */
public final class VideoEditorBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Stateless singleton; VideoEditorFragment's bindingDelegate field takes this instance instead
     * of building a new factory for each fragment.
     */
    public static final VideoEditorBindingFactory INSTANCE = new VideoEditorBindingFactory();

    /**
     * Arity 1, owner EditorBinding, the name "bind", a JVM signature string and flags 0 describe
     * the reference for reflection, toString and equality between references. invoke() is
     * overridden below, so none of these values affects which binding is produced.
     */
    public VideoEditorBindingFactory() {
        super(1, EditorBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/velbero/app/feature/editor/databinding/FragmentVideoEditorBinding;", 0);
    }

    @Override
    public Object invoke(Object rawInput) {
        // The cast requires a View, and any other argument throws ClassCastException before any
        // lookup. Each lookup below goes through ViewBindings.findChildViewById, which searches
        // the views beneath root, not root itself, and returns null when nothing matches. A root
        // that is not a ViewGroup yields null at once, so the chain stops at actionTitle.
        View root = (View) rawInput;
        // Pre-assigned to the first id so that id is definitely assigned on every path that
        // reaches the throw at the end. If actionTitle is the first view missing, the exception
        // message names actionTitle.
        int id = R.id.actionTitle;
        // Each result is cast to the type the binding needs. A view that has the right id but an
        // incompatible class throws ClassCastException here, not the missing-view
        // NullPointerException built at the end of the method.
        TextView actionTitle = (TextView) ViewBindings.findChildViewById(root, R.id.actionTitle);
        if (actionTitle != null) {
            // From here on, each step writes id before its lookup. This order matters: moving an
            // assignment below its lookup would make a failure report the previous view's id, and
            // a maintainer would be sent to the wrong view in the layout.
            id = R.id.applyFxButton;
            LinearLayout applyFxButton = (LinearLayout) ViewBindings.findChildViewById(root, R.id.applyFxButton);
            if (applyFxButton != null) {
                id = R.id.applyFxButtonIcon;
                // applyFxButtonIcon must be a LottieAnimationView from the Lottie library; a plain
                // ImageView with this id fails the cast, not the null check.
                LottieAnimationView applyFxButtonIcon = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.applyFxButtonIcon);
                if (applyFxButtonIcon != null) {
                    id = R.id.applyFxButtonTitle;
                    TextView applyFxButtonTitle = (TextView) ViewBindings.findChildViewById(root, R.id.applyFxButtonTitle);
                    if (applyFxButtonTitle != null) {
                        id = R.id.bottomBar;
                        // The order of the lookups decides which view is reported when several are
                        // missing, because only the first absent one in this chain is named.
                        // Example: with both bottomBar and saveButton absent, the message names
                        // bottomBar, and saveButton is never looked up.
                        TabLayout bottomBar = (TabLayout) ViewBindings.findChildViewById(root, R.id.bottomBar);
                        if (bottomBar != null) {
                            id = R.id.bottomToolbar;
                            LinearLayout bottomToolbar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.bottomToolbar);
                            if (bottomToolbar != null) {
                                id = R.id.bottomToolbarNegativeButton;
                                // The negative button is looked up before the positive one, but
                                // the constructor call below receives bottomToolbarPositiveButton
                                // first. The arguments are positional, so a change to either order
                                // must keep each view in the slot EditorBinding expects for it.
                                ImageView bottomToolbarNegativeButton = (ImageView) ViewBindings.findChildViewById(root, R.id.bottomToolbarNegativeButton);
                                if (bottomToolbarNegativeButton != null) {
                                    id = R.id.bottomToolbarPositiveButton;
                                    ImageView bottomToolbarPositiveButton = (ImageView) ViewBindings.findChildViewById(root, R.id.bottomToolbarPositiveButton);
                                    if (bottomToolbarPositiveButton != null) {
                                        id = R.id.bottomToolbarTitle;
                                        // bottomToolbarTitle and actionTitle are both plain
                                        // TextViews; either one can be any TextView subclass,
                                        // because only the cast constrains the type.
                                        TextView bottomToolbarTitle = (TextView) ViewBindings.findChildViewById(root, R.id.bottomToolbarTitle);
                                        if (bottomToolbarTitle != null) {
                                            id = R.id.closeEffectsToolbarButton;
                                            // closeEffectsToolbarButton is an ImageView, like the
                                            // four toolbar and edit-options buttons, so each of
                                            // those ids must belong to an ImageView or a subclass
                                            // in the layout.
                                            ImageView closeEffectsToolbarButton = (ImageView) ViewBindings.findChildViewById(root, R.id.closeEffectsToolbarButton);
                                            if (closeEffectsToolbarButton != null) {
                                                id = R.id.colorPicker;
                                                // colorPicker must be the app's own ColorPicker
                                                // widget; a view of any other class declared with
                                                // this id fails the cast.
                                                ColorPicker colorPicker = (ColorPicker) ViewBindings.findChildViewById(root, R.id.colorPicker);
                                                if (colorPicker != null) {
                                                    id = R.id.editOptionsInfoContainer;
                                                    LinearLayout editOptionsInfoContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.editOptionsInfoContainer);
                                                    if (editOptionsInfoContainer != null) {
                                                        id = R.id.editOptionsNegativeButton;
                                                        // Unlike the bottom toolbar pair, the edit-options
                                                        // negative and positive buttons reach the
                                                        // constructor in the same order as they are looked
                                                        // up here.
                                                        ImageView editOptionsNegativeButton = (ImageView) ViewBindings.findChildViewById(root, R.id.editOptionsNegativeButton);
                                                        if (editOptionsNegativeButton != null) {
                                                            id = R.id.editOptionsPositiveButton;
                                                            ImageView editOptionsPositiveButton = (ImageView) ViewBindings.findChildViewById(root, R.id.editOptionsPositiveButton);
                                                            if (editOptionsPositiveButton != null) {
                                                                id = R.id.editOptionsSeekbar;
                                                                // editOptionsSeekbar must be an
                                                                // android.widget.SeekBar or a subclass; its
                                                                // neighbours editOptionsInfoContainer and
                                                                // editOptionsToolbar are LinearLayouts.
                                                                SeekBar editOptionsSeekbar = (SeekBar) ViewBindings.findChildViewById(root, R.id.editOptionsSeekbar);
                                                                if (editOptionsSeekbar != null) {
                                                                    id = R.id.editOptionsToolbar;
                                                                    LinearLayout editOptionsToolbar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.editOptionsToolbar);
                                                                    if (editOptionsToolbar != null) {
                                                                        id = R.id.effectSearchViewStub;
                                                                        // effectSearchViewStub is cast to FrameLayout, so
                                                                        // the layout must declare a FrameLayout or a
                                                                        // subclass under this id for binding to succeed.
                                                                        FrameLayout effectSearchViewStub = (FrameLayout) ViewBindings.findChildViewById(root, R.id.effectSearchViewStub);
                                                                        if (effectSearchViewStub != null) {
                                                                            id = R.id.effectSettingsRecyclerView;
                                                                            // effectSettingsRecyclerView and
                                                                            // effectsRecyclerView, five steps later, share the
                                                                            // EffectsRecyclerView type but use separate ids, so
                                                                            // each must exist on its own; finding one does not
                                                                            // satisfy the other.
                                                                            EffectsRecyclerView effectSettingsRecyclerView = (EffectsRecyclerView) ViewBindings.findChildViewById(root, R.id.effectSettingsRecyclerView);
                                                                            if (effectSettingsRecyclerView != null) {
                                                                                id = R.id.effectTextInput;
                                                                                TextInputView effectTextInput = (TextInputView) ViewBindings.findChildViewById(root, R.id.effectTextInput);
                                                                                if (effectTextInput != null) {
                                                                                    id = R.id.effectToolbar;
                                                                                    // effectToolbar must be a ConstraintLayout or a
                                                                                    // subclass; the guidelines further down are
                                                                                    // ConstraintLayout Guideline views.
                                                                                    ConstraintLayout effectToolbar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.effectToolbar);
                                                                                    if (effectToolbar != null) {
                                                                                        id = R.id.effectToolbarBackground;
                                                                                        // Cast to plain View, so any view class with this id
                                                                                        // passes; for this entry only the view's absence can
                                                                                        // fail the chain.
                                                                                        View effectToolbarBackground = (View) ViewBindings.findChildViewById(root, R.id.effectToolbarBackground);
                                                                                        if (effectToolbarBackground != null) {
                                                                                            id = R.id.effectsRecyclerView;
                                                                                            // VideoEditorFragment.onBackStackChanged reaches
                                                                                            // this list through the effects panel controller's
                                                                                            // binding and refreshes its adapter, so this lookup
                                                                                            // provides the RecyclerView that later receives
                                                                                            // notifyDataSetChanged.
                                                                                            EffectsRecyclerView effectsRecyclerView = (EffectsRecyclerView) ViewBindings.findChildViewById(root, R.id.effectsRecyclerView);
                                                                                            if (effectsRecyclerView != null) {
                                                                                                id = R.id.exitButton;
                                                                                                // exitButton and saveButton, found later, are both
                                                                                                // android.widget.Button; a MaterialButton subclass
                                                                                                // would also pass the cast.
                                                                                                Button exitButton = (Button) ViewBindings.findChildViewById(root, R.id.exitButton);
                                                                                                if (exitButton != null) {
                                                                                                    id = R.id.feedbackButton;
                                                                                                    // feedbackButton is the FeedbackWidget that
                                                                                                    // VideoEditorFragment.onViewCreated reads from
                                                                                                    // getBinding() to construct its FeedbackController.
                                                                                                    FeedbackWidget feedbackButton = (FeedbackWidget) ViewBindings.findChildViewById(root, R.id.feedbackButton);
                                                                                                    if (feedbackButton != null) {
                                                                                                        id = R.id.frameContainer;
                                                                                                        // frameContainer is a FrameLayout, the same type as
                                                                                                        // effectSearchViewStub and settingControlContainer.
                                                                                                        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.frameContainer);
                                                                                                        if (frameContainer != null) {
                                                                                                            id = R.id.guidelineEnd;
                                                                                                            // Four Guideline lookups follow in the order end,
                                                                                                            // start, top and horizontal center. All four are
                                                                                                            // required, and when several are absent,
                                                                                                            // guidelineEnd is reported first because it is
                                                                                                            // checked first.
                                                                                                            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(root, R.id.guidelineEnd);
                                                                                                            if (guidelineEnd != null) {
                                                                                                                id = R.id.guidelineStart;
                                                                                                                // Same Guideline cast as above; the name
                                                                                                                // guidelineStart stands as written, and its position
                                                                                                                // in the constructor call comes right after
                                                                                                                // guidelineEnd.
                                                                                                                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(root, R.id.guidelineStart);
                                                                                                                if (guidelineStart != null) {
                                                                                                                    id = R.id.guidelineTop;
                                                                                                                    Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(root, R.id.guidelineTop);
                                                                                                                    if (guidelineTop != null) {
                                                                                                                        id = R.id.horizontalCenterGuideline;
                                                                                                                        // This is the last lookup before the root cast, so
                                                                                                                        // any missing view up to this point is reported
                                                                                                                        // before a wrong root type can surface.
                                                                                                                        Guideline horizontalCenterGuideline = (Guideline) ViewBindings.findChildViewById(root, R.id.horizontalCenterGuideline);
                                                                                                                        if (horizontalCenterGuideline != null) {
                                                                                                                            // The root is cast only after the horizontal center
                                                                                                                            // guideline is found. If root is not a MotionLayout,
                                                                                                                            // a ClassCastException is thrown here instead of the
                                                                                                                            // missing-view exception, and only if all the
                                                                                                                            // earlier views were present.
                                                                                                                            MotionLayout rootLayout = (MotionLayout) root;
                                                                                                                            // Lookups still search under the original root;
                                                                                                                            // rootLayout is the same object typed as
                                                                                                                            // MotionLayout, and it fills both the first
                                                                                                                            // constructor slot and the slot after
                                                                                                                            // horizontalCenterGuideline.
                                                                                                                            id = R.id.optionsValueTitle;
                                                                                                                            TextView optionsValueTitle = (TextView) ViewBindings.findChildViewById(root, R.id.optionsValueTitle);
                                                                                                                            if (optionsValueTitle != null) {
                                                                                                                                id = R.id.progressOverlay;
                                                                                                                                // progressOverlay is the common ProgressView widget;
                                                                                                                                // optionsValueTitle, just above, is a TextView.
                                                                                                                                ProgressView progressOverlay = (ProgressView) ViewBindings.findChildViewById(root, R.id.progressOverlay);
                                                                                                                                if (progressOverlay != null) {
                                                                                                                                    id = R.id.saveButton;
                                                                                                                                    // saveButton is the second Button in the chain; a
                                                                                                                                    // missing saveButton produces a message naming
                                                                                                                                    // saveButton only when every view before it was
                                                                                                                                    // found.
                                                                                                                                    Button saveButton = (Button) ViewBindings.findChildViewById(root, R.id.saveButton);
                                                                                                                                    if (saveButton != null) {
                                                                                                                                        id = R.id.settingControlContainer;
                                                                                                                                        FrameLayout settingControlContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.settingControlContainer);
                                                                                                                                        if (settingControlContainer != null) {
                                                                                                                                            id = R.id.settingNumericSlider;
                                                                                                                                            FloatSlider settingNumericSlider = (FloatSlider) ViewBindings.findChildViewById(root, R.id.settingNumericSlider);
                                                                                                                                            if (settingNumericSlider != null) {
                                                                                                                                                id = R.id.slider;
                                                                                                                                                FloatSlider slider = (FloatSlider) ViewBindings.findChildViewById(root, R.id.slider);
                                                                                                                                                if (slider != null) {
                                                                                                                                                    id = R.id.stopFrameView;
                                                                                                                                                    // stopFrameView must be the StopFrameView widget;
                                                                                                                                                    // settingControlContainer, above, is a FrameLayout.
                                                                                                                                                    StopFrameView stopFrameView = (StopFrameView) ViewBindings.findChildViewById(root, R.id.stopFrameView);
                                                                                                                                                    if (stopFrameView != null) {
                                                                                                                                                        id = R.id.tempSlider;
                                                                                                                                                        TempSlider tempSlider = (TempSlider) ViewBindings.findChildViewById(root, R.id.tempSlider);
                                                                                                                                                        if (tempSlider != null) {
                                                                                                                                                            id = R.id.timelineButtonsContainer;
                                                                                                                                                            // timelineButtonsContainer is an EditorButtonsView;
                                                                                                                                                            // timelineView, next, is a TimelineView, and both
                                                                                                                                                            // must be present for the chain to continue.
                                                                                                                                                            EditorButtonsView timelineButtonsContainer = (EditorButtonsView) ViewBindings.findChildViewById(root, R.id.timelineButtonsContainer);
                                                                                                                                                            if (timelineButtonsContainer != null) {
                                                                                                                                                                id = R.id.timelineView;
                                                                                                                                                                TimelineView timelineView = (TimelineView) ViewBindings.findChildViewById(root, R.id.timelineView);
                                                                                                                                                                if (timelineView != null) {
                                                                                                                                                                    id = R.id.userHintView;
                                                                                                                                                                    // userHintView is a TextView, and its background,
                                                                                                                                                                    // next, is cast to plain View, so that id may belong
                                                                                                                                                                    // to any view class.
                                                                                                                                                                    TextView userHintView = (TextView) ViewBindings.findChildViewById(root, R.id.userHintView);
                                                                                                                                                                    if (userHintView != null) {
                                                                                                                                                                        id = R.id.userHintViewBackground;
                                                                                                                                                                        // Like effectToolbarBackground, this is cast to
                                                                                                                                                                        // plain View, so only the view's presence is
                                                                                                                                                                        // checked.
                                                                                                                                                                        View userHintViewBackground = (View) ViewBindings.findChildViewById(root, R.id.userHintViewBackground);
                                                                                                                                                                        if (userHintViewBackground != null) {
                                                                                                                                                                            id = R.id.videoView;
                                                                                                                                                                            // videoView is the last lookup and must be a
                                                                                                                                                                            // GLVideoView; once it is found, all 42 looked-up
                                                                                                                                                                            // views are non-null and the binding can be built.
                                                                                                                                                                            GLVideoView videoView = (GLVideoView) ViewBindings.findChildViewById(root, R.id.videoView);
                                                                                                                                                                            if (videoView != null) {
                                                                                                                                                                                // Builds the binding from 44 positional arguments:
                                                                                                                                                                                // rootLayout fills the first slot and again the slot
                                                                                                                                                                                // after horizontalCenterGuideline, and the 42
                                                                                                                                                                                // looked-up views fill the rest. Reordering the
                                                                                                                                                                                // lookups above does not matter, but any change to
                                                                                                                                                                                // this list must follow EditorBinding's parameter
                                                                                                                                                                                // order.
                                                                                                                                                                                return new EditorBinding(
                                                                                                                                                                                        rootLayout,
                                                                                                                                                                                        actionTitle,
                                                                                                                                                                                        applyFxButton,
                                                                                                                                                                                        applyFxButtonIcon,
                                                                                                                                                                                        applyFxButtonTitle,
                                                                                                                                                                                        bottomBar,
                                                                                                                                                                                        bottomToolbar,
                                                                                                                                                                                        bottomToolbarPositiveButton,
                                                                                                                                                                                        bottomToolbarNegativeButton,
                                                                                                                                                                                        bottomToolbarTitle,
                                                                                                                                                                                        closeEffectsToolbarButton,
                                                                                                                                                                                        colorPicker,
                                                                                                                                                                                        editOptionsInfoContainer,
                                                                                                                                                                                        editOptionsNegativeButton,
                                                                                                                                                                                        editOptionsPositiveButton,
                                                                                                                                                                                        editOptionsSeekbar,
                                                                                                                                                                                        editOptionsToolbar,
                                                                                                                                                                                        effectSearchViewStub,
                                                                                                                                                                                        effectSettingsRecyclerView,
                                                                                                                                                                                        effectTextInput,
                                                                                                                                                                                        effectToolbar,
                                                                                                                                                                                        effectToolbarBackground,
                                                                                                                                                                                        effectsRecyclerView,
                                                                                                                                                                                        exitButton,
                                                                                                                                                                                        feedbackButton,
                                                                                                                                                                                        frameContainer,
                                                                                                                                                                                        guidelineEnd,
                                                                                                                                                                                        guidelineStart,
                                                                                                                                                                                        guidelineTop,
                                                                                                                                                                                        horizontalCenterGuideline,
                                                                                                                                                                                        rootLayout,
                                                                                                                                                                                        optionsValueTitle,
                                                                                                                                                                                        progressOverlay,
                                                                                                                                                                                        saveButton,
                                                                                                                                                                                        settingControlContainer,
                                                                                                                                                                                        settingNumericSlider,
                                                                                                                                                                                        slider,
                                                                                                                                                                                        stopFrameView,
                                                                                                                                                                                        tempSlider,
                                                                                                                                                                                        timelineButtonsContainer,
                                                                                                                                                                                        timelineView,
                                                                                                                                                                                        userHintView,
                                                                                                                                                                                        userHintViewBackground,
                                                                                                                                                                                        videoView
                                                                                                                                                                                );
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that view's id.
        // getResourceName returns the full package:type/entry name. Example: a missing saveButton
        // gives a message ending in id/saveButton.
        String resourceName = root.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException from invoke, so a caller binding the view
        // gets an exception and never a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
