/*
 * Runs a GL filter pass on one frame. The first call obtains a GlImageProcessor from the provider
 * and keeps it, and every call switches to a dispatcher over that processor's executor to apply
 * the filter named by the VideoFilterInfo in place.
 */
package app.effects.core;

import effects.model.VideoFilterInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import image.Frame;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import javax.inject.Provider;

import app.render.ApplyFilterInPlaceCoroutine;
import app.render.GlImageProcessor;

import java.util.Map;

public final class ProcessorRunner {
    public final Provider<GlImageProcessor> sessionProvider;
    public GlImageProcessor session;


    public ProcessorRunner(Provider<GlImageProcessor> provider) {
        this.sessionProvider = provider;
    }

    public static Object run(ProcessorRunner runner, Frame frame, VideoFilterInfo videoFilterInfo, Map map, Continuation continuation, int flags) {
        GlImageProcessor glImageProcessor = runner.session;
        // Created lazily on the first run and reused by every later run of this runner.
        if (glImageProcessor == null) {
            GlImageProcessor created = runner.sessionProvider.get();
            runner.session = created;
            glImageProcessor = created;
        }
        // A new dispatcher wraps the session's executor on each call; the filter receives the id
        // and the current setting value.
        Object result = BuildersKt.withContext(new ExecutorCoroutineDispatcherImpl(glImageProcessor.executor), new ApplyFilterInPlaceCoroutine(glImageProcessor, frame, videoFilterInfo.id, videoFilterInfo.setting.value, null, null), continuation);
        // A suspended call hands the marker back to the caller; otherwise the coroutine's result
        // is dropped in favour of Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
