package app.banner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;

import app.logger.Logger2;
import app.observers.DispatchingObserver;
import app.ui.base.UiText;

public final class BannerViewModel {

    public static final Logger2 scope = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final g0_2<BannerModel> state = new g0_2<>(new BannerModel(false, UiText.Empty.instance));

    public final LiveData<BannerModel> liveState = state;

    public final h0_2<BannerBinder.BannerEvent> eventObserver = new DispatchingObserver(
        this,
        28
    );
}
