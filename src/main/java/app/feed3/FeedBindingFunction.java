/*
 * Turns an inflated feed layout root into a FragmentFeedBinding and is exposed as a single shared
 * one-argument Kotlin function reference. invoke looks up four required children by id in a fixed
 * order and builds the binding only when every lookup succeeds; otherwise it throws an error
 * naming the first missing view.
 */
package app.feed3;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velbero.app.R;

import databinding.FragmentFeedBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FeedBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final FeedBindingFunction INSTANCE = new FeedBindingFunction();

    public FeedBindingFunction() {
        super(1, FragmentFeedBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/feed/databinding/FragmentFeedBinding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        // id always holds the id being looked up at that moment, so a null lookup leaves it on the
        // missing view. For example, a missing pager reports R.id.pager, and progress and the stub
        // are never looked up.
        int id = R.id.muteButton;
        ShapeableImageView muteButton = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.muteButton);
        if (muteButton != null) {
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
            if (pager != null) {
                id = R.id.progress;
                LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress);
                if (progress != null) {
                    id = R.id.progressContainerViewStub;
                    ViewStub progressContainerViewStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.progressContainerViewStub);
                    if (progressContainerViewStub != null) {
                        // The passed view itself becomes the binding's root and is cast to
                        // ConstraintLayout, so a root of any other type fails here with a
                        // ClassCastException instead of the message below.
                        return new FragmentFeedBinding((ConstraintLayout) view, muteButton, pager, progress, progressContainerViewStub);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
