/*
 * Listener the editor activity registers so that, once a context is available, the activity's
 * component is cast to ActivityInjector and injects the activity as a VideoEditorActivity, at most
 * once per instance.
 */
package app.editor;

import android.content.Context;

import com.velbero.app.feature.editor.ui.VideoEditorActivity;

public class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final HiltEditorActivity activity;

    public ActivityContextListener(HiltEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltEditorActivity hiltActivity = activity;
        if (!hiltActivity.injected) {
            // The flag is set before inject, so any later context callback skips injection.
            hiltActivity.injected = true;
            ((ActivityInjector) hiltActivity.generatedComponent()).inject((VideoEditorActivity) hiltActivity);
        }
    }
}
