package app.editor;

import androidx.lifecycle.x0_2;

import app.ui.base.BaseSettingsState;

public abstract class HiltEditorActivity extends BaseSettingsState implements ip.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Registers the listener that injects this activity once its callback receives a context.
     */
    public HiltEditorActivity() {
        E(new ActivityContextListener(this));
    }

    @Override
    public final Object j() {
        // Double-checked locking: the volatile field plus the lock ensure only one component
        // manager is ever created, even across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public x0_2.b_2 o() {
        return fp.a_2.a(this, super.o());
    }
}
