/*
 * Checks that FragmentViewBindingDelegate holds one binding per fragment view. The fragment
 * inflates a bare FrameLayout, and its binding factory wraps whatever view it receives. The test
 * compares bindings before and after a detach and attach cycle that replaces the view: the same
 * instance must come back while the view lives, and a new one once it is replaced.
 */
package com.velbero.app.feature.common.ui;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentViewBindingDelegateTest {

    public static class BoundFragment extends Fragment {
        /**
         * Every factory call returns a new ViewBinding whose getRoot is the view passed in, so
         * getting the same binding back proves the delegate did not call the factory again.
         */
        final FragmentViewBindingDelegate<ViewBinding> delegate =
                new FragmentViewBindingDelegate<>(this, view -> (ViewBinding) () -> view);

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        ViewBinding binding() {
            // Reads the binding for whichever view the fragment holds at the moment of the call.
            return delegate.getBinding(this, null);
        }
    }

    @Test
    public void bindingIsDroppedWithTheViewAndRebuiltForTheNextOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The add transaction finds its container by id, so the container needs a generated id
        // before it is used.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        BoundFragment fragment = new BoundFragment();
        // commitNow runs the transaction at once, so requireView on the next line already has a
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        View firstView = fragment.requireView();
        ViewBinding first = fragment.binding();
        assertSame(firstView, first.getRoot());
        // A second read with the view unchanged returns the cached instance.
        assertSame(first, fragment.binding());

        // Detaching destroys the fragment's view; attaching again builds a new one.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();

        ViewBinding second = fragment.binding();
        // The view was replaced, so the old binding must not be reused.
        assertNotSame(first, second);
        assertSame(fragment.requireView(), second.getRoot());
    }
}
