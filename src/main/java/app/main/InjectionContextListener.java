/*
 * Bridges the context-available callback to the activity's generated component, which must
 * implement ActivityInjector.
 */
package app.main;

import android.content.Context;

import com.velbero.app.main.ui.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once, as soon as its context is available.
 */
public class InjectionContextListener implements OnContextAvailableListener {

    public final InjectingActivity activity;

    public InjectionContextListener(InjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice; the
            // cast requires the activity to be a MainActivity.
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            injector.inject((MainActivity) activity);
        }
    }
}
