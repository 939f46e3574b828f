package app.feed2;

import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.MutableLiveData;

import app.download.DownloadProgressModel;
import app.effects2.PresetInfo;
import app.feed.main.MainEvent;
import app.feed.main.MainModel;
import app.feed.start.StartScreenAction;
import app.feed3.FeedAction;
import app.feed3.ProgressState;
import app.ui.base.ObserverWrappingLiveData;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The LiveData fields start with default models, so an observer gets a value as soon as it
 * subscribes. mutedFlow starts unmuted.
 */
public final class FeedState {
    public final MutableStateFlow<Boolean> mutedFlow = StateFlowKt.MutableStateFlow(false);

    /** mutedFlow under the names the stories screen reads its auto-play flag by. */
    public final MutableStateFlow<Boolean> autoplayFlag = mutedFlow;
    public final MutableStateFlow<Boolean> autoPlay = mutedFlow;

    public final MutableLiveData<ProgressState> postState = new MutableLiveData<>(new ProgressState(false, 0, 0, 0.0F, 15));

    public final ObserverWrappingLiveData<StartScreenAction> errorQueue = new ObserverWrappingLiveData<>(null, 1);

    /** errorQueue under the name the stories' click observer sends by. */
    public final ObserverWrappingLiveData<StartScreenAction> events = errorQueue;
    /** errorQueue under the name the stories' preset job sends the editor navigation by. */
    public final ObserverWrappingLiveData<StartScreenAction> navigation = errorQueue;

    public final MutableLiveData<DownloadProgressModel> mediaState = new MutableLiveData<>(new DownloadProgressModel(null, null, 3));
    /** mediaState under the name the stories' preset job reads and sets the download progress by. */
    public final MutableLiveData<DownloadProgressModel> downloadProgress = mediaState;
    /** mediaState under the name the stories' retry collector reads it by. */
    public final MutableLiveData<DownloadProgressModel> loadState = mediaState;

    public final MutableSharedFlow<FeedAction> refreshEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    /** refreshEvents under the name the stories' event observer sends by. */
    public final MutableSharedFlow<FeedAction> actions = refreshEvents;

    public final ObserverWrappingLiveData<MainEvent> commandQueue = new ObserverWrappingLiveData<>(null, 1);
    /** The same queue under the name the feed's start-up coroutine posts to. */
    public final ObserverWrappingLiveData<MainEvent> mainEvents = commandQueue;

    public final MutableLiveData<MainModel> feedState = new MutableLiveData<>(new MainModel(false, 1));

    /**
     * This is the only reassignable field. Collectors of a replaced flow keep the old one and miss
     * later values.
     */
    public MutableStateFlow<PresetInfo> sessionFlow = StateFlowKt.MutableStateFlow(null);
}
