package app.di2;

import android.app.Application;

import com.velbero.app.VelberoApp;

public abstract class VelberoAppBase extends Application implements ip.b_2 {
    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});
    public boolean injected = false;

    @Override
    public final Object j() {
        return componentManager.j();
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate() so fields are set for anything it triggers. The flag
        // limits injection to one run per instance.
        if (!injected) {
            injected = true;
            ((AppInjector) j()).inject((VelberoApp) this);
        }
        super.onCreate();
    }
}
