/*
 * Shows a single post in an activity whose layout holds one FragmentContainerView. The view model
 * resolves lazily through ViewModelLazy using ViewModelStoreGetter and ViewModelFactoryGetter, and
 * the binding is inflated on first access by BindingInflater. onCreate requires the string extras
 * slug and locale and rejects a launch missing either.
 */
package com.velbero.app.feature.feed.ui.singlepost;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelLazy;

import com.velbero.app.R;

import common.BaseActivity;

import core.Lazy;
import core.LazyThreadSafetyMode;

import databinding.ActivitySinglePostBinding;

import functions.Function0;

import host.PostHost;

import java.util.Objects;

import lazy.LazyKt;

import logging.Logger;

import runtime.DefaultConstructorMarker;
import runtime.Lambda;
import runtime.Reflection;

import viewbinding.ViewBindings;

import viewmodel.SinglePostViewModel;

public final class SinglePostActivity extends BaseActivity implements PostHost {
    /**
     * Both producers are Function0 objects, so the store and factory are read from the activity
     * only when getValue first runs, not while fields are initialized.
     */
    public final Lazy viewModel = new ViewModelLazy<SinglePostViewModel>(Reflection.a(SinglePostViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));
    /**
     * NONE skips synchronization, so binding must only be read from a single thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater());

    public static final Companion Companion = new Companion(null);

    static {
        Logger.Companion.create$default(Logger.Companion, null, 1);
    }

    public SinglePostActivity() {
    }

    @Override public void onHostAction() {
        // requireNonNull forces the lazy view model to resolve, and throws NullPointerException if
        // it came back null.
        Objects.requireNonNull(getViewModel());
    }

    public final SinglePostViewModel getViewModel() {
        return (SinglePostViewModel) this.viewModel.getValue();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(1024, 1024);
        // This is the first read of binding, which runs BindingInflater.
        setContentView(((ActivitySinglePostBinding) binding.getValue()).rootView);

        // Both extras are checked only after the layout is set, and a missing one ends onCreate
        // with IllegalArgumentException.
        if (getIntent().getStringExtra("slug") == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        if (getIntent().getStringExtra("locale") == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Objects.requireNonNull(getViewModel());
        throw null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        throw null;
    }

    // Inflates the layout and binds its views
    private final class BindingInflater extends Lambda implements Function0 {
        BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflates with no parent and without attaching, because setContentView attaches the
            // root afterwards.
            View view = SinglePostActivity.this.getLayoutInflater()
                    .inflate(R.layout.activity_single_post, null, false);
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view,
                    R.id.fragmentContainer);
            // findChildViewById returns null when the id is absent, so the error names the
            // resource through getResourceName.
            if (fragmentContainer == null) {
                String resourceName = view.getResources().getResourceName(R.id.fragmentContainer);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException.
            return new ActivitySinglePostBinding((ConstraintLayout) view, fragmentContainer);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
