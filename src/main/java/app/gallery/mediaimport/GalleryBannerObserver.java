/*
 * Applies each BannerModel to the BannerBinder held as binding: a visible model shows the banner
 * root and sets the message resolved against the stub's context.
 */
package app.gallery.mediaimport;

import android.view.View;
import androidx.lifecycle.Observer;
import app.banner.BannerBinder;
import app.banner.BannerModel;
import app.util.ViewHelper;

/**
 * The gallery banner: shown with its text or hidden.
 * Moved out of the app.observers.EventObserver hub (kind 24).
 */
public final class GalleryBannerObserver implements Observer {
    public final Object binding;

    public GalleryBannerObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(Object t) {
                BannerBinder self = (BannerBinder) binding;
                BannerModel model = (BannerModel) t;
                if (model.isVisible) {
                    self.getBinding().root.setVisibility(View.VISIBLE);
                    self.getBinding().message.setText(model.message.resolve(ViewHelper.getContext(self.viewStub)));
                } else if (self.viewStub.stub.getParent() == null) {
                    // This runs only once the stub has left its parent, which for a ViewStub means
                    // it was inflated; a hidden model arriving before that changes nothing.
                    self.getBinding().root.setVisibility(View.GONE);
                }
                return;
    }
}
