/*
 * Keeps references to the loader overlay's views, each set once from the constructor. The root is
 * the ProgressView itself, so getRoot returns that custom view rather than a plain layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velbero.app.feature.common.ui.widget.ProgressView;

/**
 * Views of layout_loader, inflated into a ProgressView, which is the root.
 */
public final class LayoutLoaderBinding implements ViewBinding {
    @NonNull
    public final ProgressView rootView;
    public final View backgroundView;
    public final TextView cancelButton;
    public final TextView messageTextView;
    public final ImageView progressIconView;
    public final ImageView progressSmileView;
    public final TextView progressTextView;
    /** progressTextView under the name the gallery's progress observer reads. */
    public final TextView progressText;

    /**
     * Takes seven views but fills eight fields, because progressText reuses the progressTextView
     * argument.
     */
    public LayoutLoaderBinding(@NonNull ProgressView rootView, View backgroundView, TextView cancelButton,
            TextView messageTextView, ImageView progressIconView, ImageView progressSmileView,
            TextView progressTextView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.cancelButton = cancelButton;
        this.messageTextView = messageTextView;
        this.progressIconView = progressIconView;
        this.progressSmileView = progressSmileView;
        this.progressTextView = progressTextView;
        // Same reference as progressTextView, so text set through either name lands in one
        // TextView.
        this.progressText = progressTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
