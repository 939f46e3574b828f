package app.di2;

import androidx.lifecycle.n0_2;

/**
 * The holder argument is not stored. viewModelFactory and viewModelStore stay null until a caller
 * sets them.
 */
public final class ViewModelComponentImpl implements ep.d_2 {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;

    public bp.b_2 viewModelFactory;

    public n0_2 viewModelStore;

    public ViewModelComponentImpl(
            AppComponent singletonImpl,
            SingletonComponentImpl activityRetainedImpl,
            x4.f_2 savedStateHandleHolder) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

}
