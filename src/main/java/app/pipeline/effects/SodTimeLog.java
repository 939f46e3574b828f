/*
 * Builds, only when invoke() is called, the debug message giving the time of the SOD mask
 * detection from the timed value that SodMaskCoroutine creates.
 */
package app.pipeline.effects;

import mask.Mask;

import vp.Function0;

import wp.Lambda;

public final class SodTimeLog extends Lambda implements Function0 {

    public final fq.g_2<Mask> timed;

    public SodTimeLog(fq.g_2<Mask> timed) {
        super(0);
        this.timed = timed;
    }

    @Override
    public Object invoke() {
        StringBuilder builder = android.support.v4.media.b_2.a("Find mask with SOD. time: ");
        return gq.i_2.a(this.timed.b, builder);
    }
}
