/*
 * Builds the story screen's PlayerBinding from an inflated root view, finding each required child
 * by id and throwing as soon as one is absent. Lookups run in a fixed order. The author block
 * inside customLayoutContainer comes first and becomes an InputDialogBinding. Then the download
 * progress container, image, mute button and player are looked up under the root. The shared
 * INSTANCE serves as the View-to-binding function for the fragment's view-binding delegate.
 */
package app.feed.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.InputDialogBinding;
import app.ui.binding7.PlayerBinding;
import app.ui.binding7.ProgressLabelBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.velbero.app.R;

import kotlin.jvm.functions.Function1;

public final class StoriesBindingFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    /**
     * Holds no state, so one shared instance serves every fragment.
     */
    public static final StoriesBindingFactory INSTANCE = new StoriesBindingFactory();

    public StoriesBindingFactory() {
        // The arity and the name and signature strings describe the referenced bind function for
        // Kotlin reflection and printing. invoke does not read them.
        super(1, PlayerBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/feed/databinding/FragmentStoriesBinding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        View rootView = (View) o;
        // missingId tracks the root-level id being looked up, so the final exception names the
        // first one not found. It starts at the container's id for the case where the container
        // itself is absent.
        int missingId = R.id.customLayoutContainer;
        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.customLayoutContainer);
        // Missing views inside the author container are resolved against that container, the rest against the root.
        missingView:
        {
            if (findChildViewById != null) {
                // missingChildId follows the same pattern inside the container and is advanced
                // before each lookup. For example, if authorName is absent, the message names
                // authorName, not authorAvatar.
                int missingChildId = R.id.authorAvatar;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(findChildViewById, R.id.authorAvatar);
                if (shapeableImageView != null) {
                    missingChildId = R.id.authorGroup;
                    Group group = (Group) ViewBindings.findChildViewById(findChildViewById, R.id.authorGroup);
                    if (group != null) {
                        missingChildId = R.id.authorName;
                        TextView textView = (TextView) ViewBindings.findChildViewById(findChildViewById, R.id.authorName);
                        if (textView != null) {
                            missingChildId = R.id.bottomGuideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(findChildViewById, R.id.bottomGuideline);
                            if (guideline != null) {
                                missingChildId = R.id.ctaButton;
                                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(findChildViewById, R.id.ctaButton);
                                if (materialButton != null) {
                                    missingChildId = R.id.socialNetworkIcon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(findChildViewById, R.id.socialNetworkIcon);
                                    if (imageView != null) {
                                        InputDialogBinding inputDialogBinding = new InputDialogBinding((ConstraintLayout) findChildViewById, shapeableImageView, group, textView, guideline, materialButton, imageView);
                                        missingId = R.id.downloadProgressContainer;
                                        View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.downloadProgressContainer);
                                        if (findChildViewById2 != null) {
                                            // The whole progress container is passed to
                                            // ProgressLabelBinding.bind, which binds that
                                            // container's own children.
                                            ProgressLabelBinding bind = ProgressLabelBinding.bind(findChildViewById2);
                                            missingId = R.id.imageView;
                                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                                            if (simpleDraweeView != null) {
                                                missingId = R.id.muteStoryButton;
                                                View findChildViewById3 = ViewBindings.findChildViewById(rootView, R.id.muteStoryButton);
                                                if (findChildViewById3 != null) {
                                                    missingId = R.id.playerView;
                                                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.playerView);
                                                    if (playerView != null) {
                                                        // Reached only when every lookup succeeds. The root
                                                        // and the container are cast to ConstraintLayout, so
                                                        // a layout with another root type throws
                                                        // ClassCastException.
                                                        return new PlayerBinding((ConstraintLayout) rootView, inputDialogBinding, bind, simpleDraweeView, findChildViewById3, playerView);
                                                    }
                                                }
                                            }
                                        }
                                        // A root-level view after the author block is missing, so
                                        // control skips the child-id throw and reports missingId
                                        // against the root.
                                        break missingView;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a lookup inside the container fails. The resource name is resolved
                // through the container's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(findChildViewById.getResources().getResourceName(missingChildId)));
            }
        }
        // Reached when customLayoutContainer itself is absent, or through the break when a later
        // root-level lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
