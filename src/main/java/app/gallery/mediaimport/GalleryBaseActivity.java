package app.gallery.mediaimport;

import androidx.lifecycle.x0_2;

import app.ui.base.BaseSettingsState;

public abstract class GalleryBaseActivity extends BaseSettingsState implements ip.b_2 {
    /**
     * The volatile field and double-checked lock in j ensure the component manager is created only
     * once, even when threads race.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GalleryBaseActivity() {
        // The callback is registered in the constructor, so injection is tied to the first context
        // the activity gets.
        E(new GalleryInjectionCallback(this));
    }

    @Override
    public final Object j() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.j();
    }

    @Override
    public x0_2.b_2 o() {
        return fp.a_2.a(this, super.o());
    }
}
