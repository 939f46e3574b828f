/*
 * Shows a banner from a ViewStub in the main screen binding and exposes its events as LiveData.
 * The first getBinding call runs BindingInitializer, which inflates the stub, looks up the icon,
 * title and close views, attaches a ClickDispatcher2 to the close button and returns an
 * ImageTextBinding. Later calls return that cached binding. The lazy uses mode NONE, so it has no
 * locking and all access must come from one thread.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.observers.ClickDispatcher2;
import app.ui.binding5.ImageTextBinding;
import app.ui.binding5.MainScreenBinding;
import app.ui.base.ObserverWrappingLiveData;

import com.velbero.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BannerBinder {

    public final MainScreenBinding viewStub;

    public final ObserverWrappingLiveData<BannerEvent> events = new ObserverWrappingLiveData<>(null, 1);

    public final LiveData<BannerEvent> liveEvents = events;

    public BannerBinder(MainScreenBinding viewStub) {
        this.viewStub = viewStub;
    }

    /**
     * Field initializers run before the constructor body, but the initializer only captures this.
     * viewStub is read on the first getValue, after the constructor has assigned it.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInitializer());

    // Inflates the banner stub on first access and wires the close button
    private final class BindingInitializer extends Lambda implements Function0 {

        BindingInitializer() {
            super(0);
        }

        @Override
        public ImageTextBinding invoke() {
            View inflated = viewStub.stub.inflate();
            // i tracks the view being looked up, so the exception names the first missing one. For
            // example, with the icon found and the title missing, i is bannerTitleView.
            int i = R.id.bannerIconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflated, R.id.bannerIconView);
            if (imageView != null) {
                i = R.id.bannerTitleView;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflated, R.id.bannerTitleView);
                if (textView != null) {
                    i = R.id.closeButton;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflated, R.id.closeButton);
                    if (imageView2 != null) {
                        ImageTextBinding imageTextBinding = new ImageTextBinding(
                            (ConstraintLayout) inflated,
                            imageView,
                            textView,
                            imageView2
                        );
                        BannerBinder bannerBinder = BannerBinder.this;
                        imageView2.setOnClickListener(new ClickDispatcher2(bannerBinder, 8));
                        return imageTextBinding;
                    }
                }
            }
            String resourceName = inflated.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public final ImageTextBinding getBinding() {
        return (ImageTextBinding) binding.getValue();
    }

    public static abstract class BannerEvent {

        public BannerEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public BannerEvent() {
        }

        public static final class BannerDismissed extends BannerEvent {

            /**
             * BannerEvent does not override equals, so the view model's areEqual check matches
             * only this shared instance, not a BannerDismissed built with new.
             */
            public static final BannerDismissed instance = new BannerDismissed();

            public BannerDismissed() {
                super(null);
            }
        }
    }
}
