package app.di2;

import android.app.Activity;

/**
 * The saved-state holder argument is not kept, and activity stays null until a caller assigns it.
 */
public final class ActivityComponentImpl implements ep.a_2 {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;

    public Activity activity;

    public ActivityComponentImpl(AppComponent singletonImpl,
                                 SingletonComponentImpl activityRetainedImpl,
                                 x4.f_2 savedStateHandleHolder) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

}
