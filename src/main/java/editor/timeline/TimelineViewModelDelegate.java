package editor.timeline;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.editor.AttachmentObservable;
import app.ui.base.ObserverWrappingLiveData;
import app.logger.Logger2;
import app.player.PlayerView2;
import editor.EditorScreen;
import app.utils.CollectionUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Derives timeline UI state from a Host. The enabled flag and the volume-value flag are recomputed
 * whenever the host's editor screen or its getLoading2 flag emits.
 */
public final class TimelineViewModelDelegate extends AttachmentObservable {

    public final Host host;

    public final Observer<TimelinePresenter.TimelineEvent> uiState;
    public final Observer<PlayerView2.PlayerEvent> events;
    public final Flow<Boolean> timelineEnabled;
    public final Flow<Boolean> volumeValueVisible;

    public TimelineViewModelDelegate(Host host) {
        this.host = host;
        this.uiState = new ViewStateObserver(this, 19);
        this.events = new EventObserver(this, 16);

        // Combines the current editor screen with the loading state
        final MutableStateFlow<EditorScreen> uiStateFlow = host.getUiState();
        final StateFlow<Boolean> loadingFlow = host.getLoading2();
        this.timelineEnabled = CollectionUtils.toStateFlow(FlowKt.combine(uiStateFlow, loadingFlow, new TimelineEnabledMapper(null)));

        final MutableStateFlow<EditorScreen> uiStateFlow1 = host.getUiState();
        final StateFlow<Boolean> loadingFlow1 = host.getLoading2();
        this.volumeValueVisible = CollectionUtils.toStateFlow(FlowKt.combine(uiStateFlow1, loadingFlow1, new VolumeValueVisibleMapper(null)));
        this.timelineEventObserver = uiState;
        this.playerEventObserver = events;
    }

    /** The observers under the names MasterViewModel fans view events out to. */
    public final Observer<TimelinePresenter.TimelineEvent> timelineEventObserver;
    public final Observer<PlayerView2.PlayerEvent> playerEventObserver;

    /** The volume-value flag flow, as the loading-state coroutine collects it. */
    public final Flow<Boolean> getLoadingState() {
        return volumeValueVisible;
    }

    /** The timeline-enabled flag flow, as the timeline-state coroutine collects it. */
    public final Flow<Boolean> getTimelineEnabledFlow() {
        return timelineEnabled;
    }

    /** A timeline event's time moves the position, as updatePosition does. */
    public final void seekTo(long timeUs) {
        updatePosition(timeUs);
    }

    /**
     * Does nothing while the state holds no model, so a position sent before the first model is
     * set is dropped.
     */
    public final void updatePosition(long position) {
        MutableLiveData<TimelineModel> state = host.getState();
        TimelineModel current = state.getValue();
        if (current != null) {
            // Copy that replaces only the position
            state.setValue(TimelineModel.copy$default(current, 0, false, false, false, 0, position, 0L, false, 223));
        }
    }

    /**
     * Supplies the state and flows this delegate reads. updatePosition tolerates a null value in
     * getState.
     */
    public interface Host {

        MutableLiveData<TimelineModel> getState();

        StateFlow<Boolean> getLoading();

        StateFlow<Boolean> getLoading2();

        ObserverWrappingLiveData<TimelineUpdate> getProgressEvents();

        MutableStateFlow<EditorScreen> getUiState();

        boolean isTimelineAllowed();

        /** The progress stream under the name the player-event case reads. */
        default ObserverWrappingLiveData<TimelineUpdate> getTimelineUpdates() {
            return getProgressEvents();
        }

        /** The timeline model under the name the player-event case reads. */
        default MutableLiveData<TimelineModel> getTimelineModel() {
            return getState();
        }

        /** The timeline model, as the timeline collectors update it. */
        default MutableLiveData<TimelineModel> timelineModel() {
            return getState();
        }

        /**
         * The playing flag (set by each playback progress event, cleared on pause and finish), as
         * the play-icon coroutine collects it.
         */
        default StateFlow<Boolean> volumeValue() {
            return getLoading();
        }

        /** The stream the ready coroutine posts Init to. */
        default ObserverWrappingLiveData<TimelineUpdate> playerReady() {
            return getProgressEvents();
        }

        /** Whether the host lets the timeline show, as the ready coroutine sends it in Init. */
        default boolean timelineEnabled() {
            return isTimelineAllowed();
        }
    }

    public static final Logger2 sharedTag = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);

    public static final Logger2 logger = sharedTag;

    public CoroutineScope scope;

    @DebugMetadata(c = "com.velbero.app.feature.editor.ui.timeline.TimelineViewModelDelegate$volumeValueVisible$1", f = "TimelineViewModelDelegate.kt", l = {}, m = "invokeSuspend")
    final class VolumeValueVisibleMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        
        public Object screen;
        public boolean loading;

        public VolumeValueVisibleMapper(Continuation d) {
            super(3, d);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            EditorScreen screen = (EditorScreen) p1;
            boolean loading = (Boolean) p2;
            Continuation d = (Continuation) p3;
            VolumeValueVisibleMapper mapper = new VolumeValueVisibleMapper(d);
            mapper.screen = screen;
            mapper.loading = loading;
            return mapper.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object p1) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(p1);
            EditorScreen screen = (EditorScreen) this.screen;
            boolean isLoading = this.loading;
            // Visible outside edit settings while not loading, if the host allows the timeline
            return !((screen == EditorScreen.EDIT_SETTINGS) || isLoading) && TimelineViewModelDelegate.this.host.isTimelineAllowed();
        }
    }
}
