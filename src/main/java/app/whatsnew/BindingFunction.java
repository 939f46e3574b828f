/*
 * Turns an inflated what's-new layout root into an ActivityBinding by finding seven required child
 * views by id, and fails with a descriptive exception when any of them is absent. It is a Kotlin
 * function-reference object of arity one, so a view-binding delegate can call invoke with the root
 * view.
 */
package app.whatsnew;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding3.ActivityBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Binds the what's new fragment layout to its view binding. */
public final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * The object holds no state, so this single instance is the one the fragment hands to its
     * binding delegate.
     */
    public static final BindingFunction INSTANCE = new BindingFunction();

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        // Before each findChildViewById, id is set to the id being looked up. When a lookup
        // returns null, the nested checks fall through with id naming exactly the missing view;
        // for example, a missing card leaves id set to the card id.
        int id = com.velbero.app.R.id.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(view, com.velbero.app.R.id.actionButton);
        if (button != null) {
            id = com.velbero.app.R.id.card;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, com.velbero.app.R.id.card);
            if (card != null) {
                id = com.velbero.app.R.id.dotsIndicator;
                TabLayout dotsIndicator = (TabLayout) ViewBindings.findChildViewById(view, com.velbero.app.R.id.dotsIndicator);
                if (dotsIndicator != null) {
                    id = com.velbero.app.R.id.playerView;
                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, com.velbero.app.R.id.playerView);
                    if (playerView != null) {
                        id = com.velbero.app.R.id.thumbnail;
                        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, com.velbero.app.R.id.thumbnail);
                        if (thumbnail != null) {
                            id = com.velbero.app.R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, com.velbero.app.R.id.toolbar);
                            if (toolbar != null) {
                                id = com.velbero.app.R.id.viewPager;
                                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, com.velbero.app.R.id.viewPager);
                                if (pager != null) {
                                    // The root itself is cast to ConstraintLayout, so a layout
                                    // whose root is another type throws ClassCastException here
                                    // even when every child exists.
                                    return new ActivityBinding((ConstraintLayout) view, button, card, dotsIndicator,
                                            playerView, thumbnail, toolbar, pager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, and the resource name of that id is
        // appended to the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public BindingFunction() {
        super(1, ActivityBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/velbero/app/feature/whatsnew/databinding/FragmentWhatsNewBinding;", 0);
    }
}
