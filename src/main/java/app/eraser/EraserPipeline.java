package app.eraser;

import android.media.MediaFormat;

import codec.events.CodecListener;

import coroutines.CoroutineScope;

import app.effects.VideoEffects;

import functions.Function0;

import lambdas.Lambda;

import lang.Lazies;
import lang.Lazy;

import media.MediaFormats;

import utils.ResourceUtils;

public final class EraserPipeline {
    public MediaFormat format = null;
    /**
     * Read as a Number by StopErasingContinuation, which uses it as the upper bound for the stop
     * position.
     */
    public final Lazy lazyFormat = Lazies.lazy(new FormatLazyInitializer());
    public final VideoEffects scope;

    public EraserPipeline(VideoEffects videoEffects) {
        this.scope = videoEffects;
    }

    /**
     * Used as the start of the clip range when erasing stops.
     */
    public long duration = 0;

    /**
     * May stay null, in which case stopping produces no clip callback.
     */
    public CodecListener callback;
    public final CoroutineScope uiScope = ResourceUtils.createScope();

    private final class FormatLazyInitializer extends Lambda implements Function0 {
        FormatLazyInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            MediaFormat mediaFormat = EraserPipeline.this.format;
            return MediaFormats.durationOf(mediaFormat == null ? null : mediaFormat, 0L);
        }
    }
}
