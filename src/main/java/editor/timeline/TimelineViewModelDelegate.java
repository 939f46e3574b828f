package editor.timeline;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.editor.AttachmentObservable;
import app.ui.base.ObserverWrappingLiveData;
import app.logger.Logger2;
import app.observers.EventObserver;
import app.observers.ViewStateObserver;
import app.player.PlayerView2;
import editor.EditorScreen;
import app.utils.CollectionUtils;

import gq.c0;

import jq.d0_2;
import jq.e_2;
import jq.i0_2;
import jq.z_2;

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

    public final Observer<BottomTabBarView.TabEvent> uiState;
    public final Observer<PlayerView2.Event> events;
    public final e_2<Boolean> timelineEnabled;
    public final e_2<Boolean> volumeValueVisible;

    public TimelineViewModelDelegate(Host host) {
        this.host = host;
        this.uiState = new ViewStateObserver(this, 19);
        this.events = new EventObserver(this, 16);

        // Combines the current editor screen with the loading state
        final d0_2<EditorScreen> uiStateFlow = host.getUiState();
        final i0_2<Boolean> loadingFlow = host.getLoading2();
        this.timelineEnabled = CollectionUtils.toStateFlow(new z_2(uiStateFlow, loadingFlow, new TimelineEnabledMapper(null)));

        final d0_2<EditorScreen> uiStateFlow1 = host.getUiState();
        final i0_2<Boolean> loadingFlow1 = host.getLoading2();
        this.volumeValueVisible = CollectionUtils.toStateFlow(new z_2(uiStateFlow1, loadingFlow1, new VolumeValueVisibleMapper(null)));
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

        i0_2<Boolean> getLoading();

        i0_2<Boolean> getLoading2();

        ObserverWrappingLiveData<TimelineUpdate> getProgressEvents();

        d0_2<EditorScreen> getUiState();

        boolean isTimelineAllowed();
    }

    public static final Logger2 sharedTag = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);

    public c0 scope;

    @DebugMetadata(c = "com.velbero.app.feature.editor.ui.timeline.TimelineViewModelDelegate$volumeValueVisible$1", f = "TimelineViewModelDelegate.kt", l = {}, m = "invokeSuspend")
    final class VolumeValueVisibleMapper extends SuspendLambda implements Function3 {
        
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
