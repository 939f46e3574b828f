/*
 * Displays one export quality choice as a custom ConstraintLayout. The constructor inflates its
 * layout and resolves four required text views into a binding. The setters then write strings into
 * those views. The constructor must succeed before any setter is used, because every setter reads
 * the binding it fills.
 */
package com.velbero.app.feature.export.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

import databinding.VideoQualitySettingBinding;

/**
 * A [ConstraintLayout] that shows one video quality option: title, quality parameters and file size.
 */
public final class VideoQualitySettingView extends ConstraintLayout {
    /**
     * Holds the four text views found in the constructor. It is assigned only when all four exist;
     * otherwise construction throws.
     */
    public final VideoQualitySettingBinding binding;

    public VideoQualitySettingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes this view's child and is also the root stored in the binding.
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_quality_setting, this, false);
        addView(view);
        // Tracks the ID currently being looked up, so the exception below names the first missing
        // view. For example, if fileSize and fileSizeLabel are found but qualityParams is not, the
        // message names qualityParams.
        int missingId = R.id.fileSize;
        TextView fileSize = (TextView) ViewBindings.findChildViewById(view, R.id.fileSize);
        if (fileSize != null) {
            missingId = R.id.fileSizeLabel;
            TextView fileSizeLabel = (TextView) ViewBindings.findChildViewById(view, R.id.fileSizeLabel);
            if (fileSizeLabel != null) {
                missingId = R.id.qualityParams;
                TextView qualityParams = (TextView) ViewBindings.findChildViewById(view, R.id.qualityParams);
                if (qualityParams != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        binding = new VideoQualitySettingBinding((ConstraintLayout) view, fileSize, fileSizeLabel,
                                qualityParams, title);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets video file size.
     */
    public final void setFileSize(String fileSize) {
        binding.fileSize.setText(fileSize);
    }

    /**
     * Sets additional information about the video file size; the label is hidden when it is null or empty.
     */
    public final void setFileSizeLabel(String fileSizeInfo) {
        TextView fileSizeInfoLabel = (TextView) binding.fileSizeLabel;
        fileSizeInfoLabel.setText(fileSizeInfo);
        // 0 is View.VISIBLE and 8 is View.GONE. A null or empty string collapses the label so it
        // takes no space instead of leaving a blank gap, while any non-empty text shows it.
        fileSizeInfoLabel.setVisibility(!(fileSizeInfo == null || fileSizeInfo.length() == 0) ? 0 : 8);
    }

    /**
     * Sets the quality parameters text.
     */
    public final void setQualityParams(String qualityParams) {
        ((TextView) binding.qualityParams).setText(qualityParams);
    }

    /**
     * Sets the title describing the video quality.
     */
    public final void setTitle(String title) {
        ((TextView) binding.title).setText(title);
    }
}
