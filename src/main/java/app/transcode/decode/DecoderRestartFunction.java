/*
 * Binds VideoTrackDecoder.restartDecoder to one decoder as a no-argument Kotlin function that
 * calls start() on its codec and returns Unit.
 */
package app.transcode.decode;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DecoderRestartFunction extends FunctionReferenceImpl implements Function0 {
    public DecoderRestartFunction(Object decoder) {
        super(0, decoder, VideoTrackDecoder.class, "restartDecoder", "restartDecoder()V", 0);
    }

    @Override
    public Object invoke() {
        VideoTrackDecoder vtd = (VideoTrackDecoder) this.receiver;
        vtd.codec.start();
        return Unit.INSTANCE;
    }
}
