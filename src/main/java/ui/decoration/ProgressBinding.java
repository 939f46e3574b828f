/*
 * An observable property that rewrites a progress view's percentage text after every change.
 */
package ui.decoration;

import app.logger.Logger2;

import com.velbero.app.feature.common.ui.widget.ProgressView;

import java.util.Objects;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ProgressBinding extends ObservableProperty {
    public final ProgressView progressView;

    public ProgressBinding(Object initialValue, ProgressView progressView) {
        super(initialValue);
        this.progressView = progressView;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        ((Number) newValue).floatValue();
        ((Number) oldValue).floatValue();
        ProgressView progressView = this.progressView;
        KProperty<Object>[] delegatedProperties = ProgressView.DELEGATED_PROPERTIES;
        // The percentage comes from the view's current progress and maxProgress, not from
        // newValue. For example, progress 30 with a maximum of 120 gives 3000 / 120 = 25, and the
        // int cast truncates, so 29.9 of 100 shows 29%.
        int progress = (int) ((progressView.getProgress() * 100.0f) / (progressView.maxProgress - 0.0f));
        Objects.requireNonNull(ProgressView.logger);
        Logger2.Config config = Logger2.config;
        int minLevel = Logger2.minLevel;
        progressView.binding.progressTextView.setText(progress + "%");
    }
}
