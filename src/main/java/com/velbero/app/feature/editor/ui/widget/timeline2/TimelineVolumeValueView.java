/*
 * Shows a volume number in a small panel inflated from view_timeline_volume_value. The constructor
 * binds the icon and valueTitle views from that layout and throws a NullPointerException naming
 * the first one missing. setVolume writes the value as decimal text into the binding's label view.
 */
package com.velbero.app.feature.editor.ui.widget.timeline2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ScrollPanelBinding;

import com.velbero.app.R;

public final class TimelineVolumeValueView extends LinearLayout {
    public final ScrollPanelBinding binding;

    public TimelineVolumeValueView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated without attaching, then added as the single child, so the binding can take the
        // inflated root as its LinearLayout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_timeline_volume_value, this, false);
        addView(inflate);
        int missingId = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
        if (imageView != null) {
            // missingId moves on only after a lookup succeeds, so the error names the first view
            // not found.
            missingId = R.id.valueTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.valueTitle);
            if (textView != null) {
                this.binding = new ScrollPanelBinding((LinearLayout) inflate, imageView, textView, 0);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final void setVolume(int value) {
        this.binding.labelView.setText(String.valueOf(value));
    }
}
