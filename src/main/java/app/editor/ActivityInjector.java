/*
 * Cast target for the activity component; ActivityContextListener calls inject once.
 */
package app.editor;

import com.velbero.app.feature.editor.ui.VideoEditorActivity;

public interface ActivityInjector {

    void inject(VideoEditorActivity activity);
}
