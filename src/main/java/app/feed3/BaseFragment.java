package app.feed3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * The feed screen's base: its Hilt injection, plus the view lifecycle owner, the context and the
 * view-created step under the short names the feed screen's lines use.
 */
public abstract class BaseFragment extends BaseHiltFragment {

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The view's lifecycle owner. */
    public final LifecycleOwner H() {
        return getViewLifecycleOwner();
    }

    /** The context, which must be attached. */
    public final Context m0() {
        return requireContext();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        f0(view, bundle);
    }

    /** Binds the created view. */
    public void f0(View view, Bundle bundle) {
    }
}
