/*
 * Decides whether the editor timeline is enabled, from the current EditorScreen and a loading
 * flag, as the combine function for two flows. invoke stores both values on a fresh instance and
 * runs invokeSuspend at once, which never suspends and returns a Boolean.
 */
package editor.timeline;

import editor.EditorScreen;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.velbero.app.feature.editor.ui.timeline.TimelineViewModelDelegate$timelineEnabled$1", f = "TimelineViewModelDelegate.kt", l = {}, m = "invokeSuspend")
public final class TimelineEnabledMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    
    public Object screen;
    public boolean loading;

    // Arity 3 matches Function3: screen, loading flag and continuation.
    public TimelineEnabledMapper(Continuation d) {
        super(3, d);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        EditorScreen screen = (EditorScreen) p1;
        boolean loading = (Boolean) p2;
        Continuation d = (Continuation) p3;
        // A new instance per call keeps one emission's stored values from overwriting another's.
        TimelineEnabledMapper mapper = new TimelineEnabledMapper(d);
        mapper.screen = screen;
        mapper.loading = loading;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        EditorScreen screen = (EditorScreen) this.screen;
        // Example: EDIT with loading true gives false, EFFECTS with loading true gives true, and
        // any other screen gives false.
        boolean isLoading = this.loading;
        // Always enabled on effects; on edit screens only while not loading
        return screen == EditorScreen.EFFECTS || ((screen == EditorScreen.EDIT || screen == EditorScreen.EDIT_SETTINGS) && !isLoading);
    }
}
