/*
 * Turns the fragment's inflated root view into a FragmentMainBinding by finding the pager child by
 * id. The shared INSTANCE is the bind function that MainFragment gives to its view binding
 * delegate.
 */
package app.feed.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.velbero.app.R;

import databinding.FragmentMainBinding;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FragmentMainBinder extends FunctionReferenceImpl implements Function1 {
	public static final FragmentMainBinder INSTANCE = new FragmentMainBinder();

	public FragmentMainBinder() {
		super(1, FragmentMainBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/feed/databinding/FragmentMainBinding;", 0);
	}

	@Override
	public Object invoke(Object o) {
		View view = (View) o;
		ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, R.id.pager);
		// A layout without the pager id fails here with a NullPointerException naming the missing
		// resource.
		if (viewPager2 == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat(
							view.getResources().getResourceName(R.id.pager)
					)
			);
		}
		// The root view must be a FrameLayout, or this cast throws ClassCastException.
		return new FragmentMainBinding((FrameLayout) view, viewPager2);
	}
}
