package databinding;

import android.view.View;
import android.widget.ImageView;

import app.ui.binding7.StartHeaderBinding;

/**
 * The feed screen's header views under their generated binding name: the debug settings, editor
 * and feedback buttons.
 */
public final class FeedHeaderBinding extends StartHeaderBinding {
    public FeedHeaderBinding(View rootView, ImageView debugSettingButton, View editorButton, View feedbackButton) {
        super(rootView, debugSettingButton, editorButton, feedbackButton);
    }
}
