/*
 * Keeps the banner's flag and message in LiveData and clears that flag when a dismiss event
 * reaches eventObserver, keeping the message.
 */
package app.banner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.logger.Logger2;
import app.ui.base.UiText;

public class BannerViewModel {

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    /**
     * Starts with the flag false and empty text, the same false value that clearLoadingState
     * writes on dismissal.
     */
    public final MutableLiveData<BannerModel> state = new MutableLiveData<>(new BannerModel(false, UiText.Empty.instance));

    /**
     * Same object as state, but typed read-only so observers cannot set values.
     */
    public final LiveData<BannerModel> liveState = state;

    /**
     * Method reference adapting the Observer callback to clearLoadingState.
     */
    public final Observer<BannerBinder.BannerEvent> eventObserver = this::clearLoadingState;

    /**
     * Hides the banner when it is dismissed.
     */
    public final void clearLoadingState(Object event) {
        BannerViewModel bannerViewModel = this;
        BannerBinder.BannerEvent bannerEvent = (BannerBinder.BannerEvent) event;
        Objects.requireNonNull(BannerViewModel.logger);
        Logger2.Companion companion = Logger2.companion;
        int i = Logger2.callerStackDepth;
        // Any event other than BannerDismissed throws NoWhenBranchMatchedException, so a new event
        // type must be handled here first.
        if (!Intrinsics.areEqual(bannerEvent, BannerBinder.BannerEvent.BannerDismissed.instance)) {
            throw new NoWhenBranchMatchedException();
        }
        MutableLiveData<BannerModel> bannerState = bannerViewModel.state;
        Object bannerModel = bannerState.getValue();
        // With no current value nothing is set; otherwise a new model keeps the old message.
        if (bannerModel != null) {
            UiText uiText = ((BannerModel) bannerModel).message;
            bannerState.setValue(new BannerModel(false, uiText));
        }
    }
}
