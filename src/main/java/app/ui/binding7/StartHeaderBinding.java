package app.ui.binding7;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The start header's views: the debug settings button, the editor button and the feedback button.
 */
public class StartHeaderBinding implements ViewBinding {
    public final View rootView;
    public final ImageView debugSettingButton;
    public final View editorButton;
    public final View feedbackButton;

    public StartHeaderBinding(View rootView, ImageView debugSettingButton, View editorButton, View feedbackButton) {
        this.rootView = rootView;
        this.debugSettingButton = debugSettingButton;
        this.editorButton = editorButton;
        this.feedbackButton = feedbackButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
