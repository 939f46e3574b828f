package app.di2;

/**
 * Created by the activity component. The module argument is not stored, and fragment stays null
 * until assigned.
 */
public final class FragmentComponentImpl implements ep.c_2 {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;
    public final MainActivityComponent activityImpl;

    public androidx.fragment.app.q fragment;

    public FragmentComponentImpl(AppComponent singletonImpl,
                                 SingletonComponentImpl activityRetainedImpl,
                                 MainActivityComponent activityImpl,
                                 x4.f_2 viewModelModule) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }
}
