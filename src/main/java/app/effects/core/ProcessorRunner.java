package app.effects.core;

import effects.model.VideoFilterInfo;

import gq.x0_2;

import graphics.Frame;

import lp.u_2;

import app.render.ApplyFilterInPlaceCoroutine;
import app.render.GlImageProcessor;

import java.util.Map;

public final class ProcessorRunner {
    public final kp.a_2<GlImageProcessor> sessionProvider;
    public GlImageProcessor session;


    public ProcessorRunner(kp.a_2<GlImageProcessor> provider) {
        this.sessionProvider = provider;
    }

    public static Object run(ProcessorRunner runner, Frame frame, VideoFilterInfo videoFilterInfo, Map map, op.d_2 continuation, int flags) {
        // The session comes from the provider on the first run and is reused by every later run.
        GlImageProcessor glImageProcessor = runner.session;
        if (glImageProcessor == null) {
            GlImageProcessor glImageProcessor2 = runner.sessionProvider.get();
            runner.session = glImageProcessor2;
            glImageProcessor = glImageProcessor2;
        }
        Object f = jf.b_2.f(new x0_2(glImageProcessor.executor), new ApplyFilterInPlaceCoroutine(glImageProcessor, frame, videoFilterInfo.id, videoFilterInfo.setting.value, null, null), continuation);
        // A suspended call hands the marker back to the caller; otherwise the coroutine's result
        // is dropped in favour of u_2.a.
        return f == pp.a_2.COROUTINE_SUSPENDED ? f : u_2.a;
    }
}
