package app.ui.binding7;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbero.app.R;

public final class ProgressLabelBinding implements androidx.viewbinding.ViewBinding {

    public final TextView progress;

    public final TextView progressLabel;

    public final LinearLayout root;

    /** The names the story placeholder observer reads the two texts by. */
    public final TextView titleView;
    public final TextView subtitleView;
    /** The names the feed view's error placeholder sets its two texts by. */
    public final TextView title;
    public final TextView message;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The view must be a LinearLayout holding both text children. A missing child throws
     * NullPointerException, and a root of another type fails the cast.
     */
    public static ProgressLabelBinding bind(View view) {
        // Id of the child looked up last, reported when it is missing
        int id = R.id.progress;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress);

        if (textView != null) {
            id = R.id.progressLabel;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressLabel);
            if (textView2 != null) {
                return new ProgressLabelBinding((LinearLayout) view, textView, textView2);
            }
        }

        // The message names the first missing child. If progress is found but progressLabel is
        // not, it names progressLabel.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ProgressLabelBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.progress = textView;
        this.progressLabel = textView2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.title = textView;
        this.message = textView2;
    }

}
