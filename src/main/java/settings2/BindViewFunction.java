/*
 * A function reference that builds a ToolbarBinding from an inflated root view by looking up the
 * list container frame and the toolbar by id. If either is absent, it throws with the resource
 * name of the missing id. DebugOptionsFragment gives its single instance to the view-binding
 * delegate.
 */
package settings2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.toolbar.ToolbarBinding;

import com.velbero.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindViewFunction extends FunctionReferenceImpl implements Function1 {

	public static final BindViewFunction INSTANCE = new BindViewFunction();

	@Override
	public Object invoke(Object obj) {
		View view = (View) obj;
		// The id variable follows whichever lookup is in progress, so the exception names the view
		// that was really missing: list_container if the first lookup fails, toolbar if the second
		// does.
		int id = android.R.id.list_container;
		FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.list_container);
		if (frameLayout != null) {
			id = R.id.toolbar;
			Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
			if (toolbar != null) {
				// The root view must itself be a LinearLayout, or this cast throws.
				return new ToolbarBinding((LinearLayout) view, frameLayout, toolbar);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public BindViewFunction() {
		super(1, ToolbarBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/common/databinding/FragmentPreferencesBinding;", 0);
	}
}
