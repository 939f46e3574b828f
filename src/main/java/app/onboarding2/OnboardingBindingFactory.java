/*
 * Binds the inflated onboarding layout to a PlayerBinding by looking up each required child by id,
 * and throws if any of them is absent. The lookups run in a fixed order. First comes the inner
 * constraint layout, then eight of its children, which together form a ToolbarBinding, then the
 * player view and the video pager from the root. Before each lookup the code records the id it is
 * about to search for, so the exception names the first view that was not found.
 * OnboardingFragment hands the shared instance to its view binding delegate.
 */
package app.onboarding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding2.PlayerBinding;
import app.ui.binding2.ToolbarBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnboardingBindingFactory extends FunctionReferenceImpl implements Function1 {

    /**
     * Holds no state, so one shared instance serves every bind call.
     */
    public static final OnboardingBindingFactory INSTANCE = new OnboardingBindingFactory();

    public OnboardingBindingFactory() {
        // The arity and the method signature are metadata for Kotlin reflection describing the
        // referenced bind function; they do not affect the lookups in invoke.
        super(1, PlayerBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/velbero/app/feature/onboarding/databinding/FragmentOnboardingBinding;", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be the root of the onboarding layout. It is cast to RelativeLayout
        // when the binding is returned, so any other root type fails there with
        // ClassCastException.
        View view = (View) p1;
        // missingId tracks lookups made from the root view. The final exception reports it when
        // the constraint layout, the player view or the pager is missing.
        int missingId = com.velbero.app.R.id.constraintLayout;
        View constraintLayout = ViewBindings.findChildViewById(view, com.velbero.app.R.id.constraintLayout);
        // The labelled block lets root-level failures break out past the inner exception, so each
        // failure reports the id from the correct level.
        outer:
        {
            if (constraintLayout != null) {
                // innerMissingId tracks lookups inside the constraint layout and is advanced just
                // before each one, so when a child turns out null it still holds that child's id.
                // For example, if the next button is absent, the chain stops with innerMissingId
                // equal to the nextButton id, and the exception names that view.
                int innerMissingId = com.velbero.app.R.id.animatedLayerBackground;
                View animatedLayer = ViewBindings.findChildViewById(constraintLayout,
                        com.velbero.app.R.id.animatedLayerBackground);
                if (animatedLayer != null) {
                    innerMissingId = com.velbero.app.R.id.dotsIndicator;
                    TabLayout dotsIndicator = (TabLayout) ViewBindings.findChildViewById(constraintLayout,
                            com.velbero.app.R.id.dotsIndicator);
                    if (dotsIndicator != null) {
                        innerMissingId = com.velbero.app.R.id.guidelineBottom;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(constraintLayout,
                                com.velbero.app.R.id.guidelineBottom);
                        if (guideline != null) {
                            innerMissingId = com.velbero.app.R.id.nextButton;
                            Button nextButton = (Button) ViewBindings.findChildViewById(constraintLayout,
                                    com.velbero.app.R.id.nextButton);
                            if (nextButton != null) {
                                innerMissingId = com.velbero.app.R.id.proIndicator;
                                ImageView proIndicator = (ImageView) ViewBindings.findChildViewById(constraintLayout,
                                        com.velbero.app.R.id.proIndicator);
                                if (proIndicator != null) {
                                    // The constraint layout itself becomes the toolbar binding's
                                    // root. It is passed in both the first and the seventh
                                    // argument positions below.
                                    ConstraintLayout root = (ConstraintLayout) constraintLayout;
                                    innerMissingId = com.velbero.app.R.id.textMessage;
                                    TextView textMessage = (TextView) ViewBindings.findChildViewById(constraintLayout,
                                            com.velbero.app.R.id.textMessage);
                                    if (textMessage != null) {
                                        innerMissingId = com.velbero.app.R.id.titleMessage;
                                        TextView titleMessage = (TextView) ViewBindings.findChildViewById(
                                                constraintLayout, com.velbero.app.R.id.titleMessage);
                                        if (titleMessage != null) {
                                            innerMissingId = com.velbero.app.R.id.velberoLogo;
                                            ImageView velberoLogo = (ImageView) ViewBindings.findChildViewById(
                                                    constraintLayout, com.velbero.app.R.id.velberoLogo);
                                            if (velberoLogo != null) {
                                                // All eight children were found, so the toolbar part
                                                // is complete. From here on, a missing view is
                                                // reported through missingId, which now switches to
                                                // the root-level ids.
                                                ToolbarBinding toolbar = new ToolbarBinding(root,
                                                        animatedLayer, dotsIndicator, guideline, nextButton,
                                                        proIndicator, root, textMessage, titleMessage, velberoLogo);

                                                missingId = com.velbero.app.R.id.playerView;
                                                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(
                                                        view, com.velbero.app.R.id.playerView);
                                                if (playerView != null) {
                                                    missingId = com.velbero.app.R.id.startFragmentVideoViewpager;
                                                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(
                                                            view, com.velbero.app.R.id.startFragmentVideoViewpager);
                                                    if (pager != null) {
                                                        // Only reached when every one of the eleven lookups
                                                        // succeeded.
                                                        return new PlayerBinding((RelativeLayout) view, toolbar,
                                                                playerView, pager);
                                                    }
                                                }
                                                // Reached only when the player view or the pager is
                                                // null. Breaking out skips the inner exception, so
                                                // the root-level message names the missing id.
                                                break outer;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any child inside the constraint layout was null. The message
                // carries the resource name of the id tracked at that point.
                String resourceName = constraintLayout.getResources().getResourceName(innerMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when the constraint layout itself, the player view or the pager is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
