/*
 * Function reference to FragmentStartBinding.bind that builds the start screen's view binding from
 * an inflated root view. It looks up the bottom bar, main fragment container, progress overlay and
 * start button in that order, and fails on the first one that is missing.
 */
package app.feed.start;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.widget.ProgressView;
import com.velbero.app.feature.feed.databinding.FragmentStartBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.viewbinding.ViewBindings;

public final class StartBindingFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Holds no state, so one shared instance serves every binding delegate.
     */
    public static final StartBindingFunction INSTANCE = new StartBindingFunction();

    public StartBindingFunction() {
        // Passes arity 1 plus the bind method's name and JVM signature, which the Kotlin reference
        // machinery reports for this function.
        super(1, FragmentStartBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/feed/databinding/FragmentStartBinding;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        FragmentStartBinding startBinding;
        View view2 = (View) obj;
        // i always holds the id being looked up, so the error below names the absent view. For
        // example, a found bottom bar and a missing container reports mainFragmentContainer's
        // resource name.
        int i = R.id.bottomBar;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view2, R.id.bottomBar);
        if (tabLayout != null) {
            i = R.id.mainFragmentContainer;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view2, R.id.mainFragmentContainer);
            if (fragmentContainerView != null) {
                i = R.id.progressOverlay;
                ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view2, R.id.progressOverlay);
                if (progressView != null) {
                    i = R.id.startButton;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view2, R.id.startButton);
                    if (shapeableImageView != null) {
                        // The root itself must be a ConstraintLayout; it is passed twice, as the
                        // binding root and as the root-level view field.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view2;
                        startBinding = new FragmentStartBinding(constraintLayout, tabLayout, fragmentContainerView, progressView, shapeableImageView, constraintLayout);
                        return startBinding;
                    }
                }
            }
        }
        String resourceName = view2.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
