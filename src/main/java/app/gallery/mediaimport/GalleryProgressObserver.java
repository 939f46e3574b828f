/*
 * Renders each ProgressModel on the ProgressViewController held as binding. A model with a
 * progress value sets the title or progress fraction, the message, the cancel button text and both
 * icons, then shows the loader; a model whose progress is null hides the loader. Icon resource ids
 * are remembered in view tags so the icon setters run only when an id changes.
 */
package app.gallery.mediaimport;

import androidx.lifecycle.Observer;
import app.progress2.ProgressViewController;
import app.ui.base.UiText;
import com.velbero.app.R;
import com.velbero.app.feature.common.ui.widget.ProgressView;
import java.util.Objects;
import kotlin.Unit;
import app.progress2.ProgressModel;
import app.util.ViewHelper;

/**
 * The gallery progress overlay: progress, texts and icons, or hidden.
 * Moved out of the app.observers.EventObserver hub (kind 25).
 */
public final class GalleryProgressObserver implements Observer {
    public final Object binding;

    public GalleryProgressObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(Object t) {
                ProgressViewController self = (ProgressViewController) binding;
                ProgressModel model = (ProgressModel) t;
                Objects.requireNonNull(self);
                Number progress = model.progress;
                Integer iconSmileTag = null;
                // shown doubles as a flag: the progress branch ends by setting it to Unit, so only
                // a null progress leaves it null and reaches hideLoader.
                Object shown = null;
                if (progress != null) {
                    float floatValue = progress.floatValue();
                    ProgressView progressView = self.binding.progressView;
                    UiText progressText = model.title;
                    Objects.requireNonNull(progressText);
                    // A non-empty title replaces the progress text and the fraction is not
                    // applied; only an Empty title calls setProgress, for example with 0.25 for a
                    // progress of 0.25.
                    if (!(progressText instanceof UiText.Empty)) {
                        CharSequence text = model.title.resolveCharSequence(progressView.getContext());
                        progressView.viewBinding.progressText.setText(text);
                    } else {
                        progressView.setProgress(floatValue);
                    }
                    progressView.setMessage(model.message.resolve(ViewHelper.getContext(self.binding)));
                    progressView.setCancelButtonText(model.buttonText.resolveCharSequence(progressView.getContext()));
                    int iconBgRes = model.iconBgRes;
                    int iconSmileRes = model.iconSmileRes;
                    ProgressView iconView = self.binding.progressView;
                    Object tag = iconView.getTag(R.id.tag_gallery_progress_icon_bg);
                    Integer iconBgTag;
                    if (tag instanceof Integer) {
                        iconBgTag = (Integer) tag;
                    } else {
                        iconBgTag = null;
                    }
                    // A missing or non-Integer tag counts as unset, so the first model always
                    // applies its background, and a model whose id equals the tag skips the
                    // setter.
                    if (iconBgTag == null || iconBgTag.intValue() != iconBgRes) {
                        iconView.setTag(R.id.tag_gallery_progress_icon_bg, Integer.valueOf(iconBgRes));
                        iconView.setIconBackground(iconBgRes);
                    }
                    Object smileTag = iconView.getTag(R.id.tag_gallery_progress_icon_smile);
                    if (smileTag instanceof Integer) {
                        iconSmileTag = (Integer) smileTag;
                        shown = iconSmileTag;
                    }
                    // shown is non-null only when the tag held an Integer, so the null check
                    // short-circuits before iconSmileTag is unboxed.
                    if (shown == null || iconSmileTag.intValue() != iconSmileRes) {
                        iconView.setTag(R.id.tag_gallery_progress_icon_smile, Integer.valueOf(iconSmileRes));
                        iconView.setIconSmile(iconSmileRes);
                    }
                    progressView.showLoader();
                    shown = Unit.INSTANCE;
                }
                if (shown == null) {
                    self.binding.progressView.hideLoader();
                }
                return;
    }
}
