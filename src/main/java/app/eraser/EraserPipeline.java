/*
 * Holds the state that the stop-erasing coroutine reads: the video effects that give the target
 * file, the start of the erased range, the callback that receives the clip, and a lazily computed
 * video length. The lazy length reads mediaFormat first and then format, so one of them must be
 * set before the first read. Later changes do not refresh it.
 */
package app.eraser;

import android.media.MediaFormat;

import codec.events.CodecListener;

import kotlinx.coroutines.CoroutineScope;

import app.effects.VideoEffects;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;
import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScopeKt;

public final class EraserPipeline {
    public MediaFormat format = null;
    /** The video's format as the editor sets it once the video is open (else format); its duration bounds the erased section. */
    public MediaFormat mediaFormat = null;
    /**
     * Computed once on first getValue and cached as a Long, in the units of
     * MediaFormat.KEY_DURATION (microseconds).
     */
    public final Lazy lazyFormat = LazyKt.lazy(new FormatLazyInitializer());
    public final VideoEffects scope;

    public EraserPipeline(VideoEffects videoEffects) {
        this.scope = videoEffects;
    }

    /**
     * Used as the inclusive start of the erased range when erasing stops.
     */
    public long duration = 0;

    public CodecListener callback;
    /**
     * Coroutine scope bound to the main dispatcher.
     */
    public final CoroutineScope uiScope = CoroutineScopeKt.MainScope();

    private final class FormatLazyInitializer extends Lambda implements Function0 {
        FormatLazyInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            MediaFormat mediaFormat = EraserPipeline.this.mediaFormat != null ? EraserPipeline.this.mediaFormat : EraserPipeline.this.format;
            // Falls back to 0 when neither format is set or the chosen format lacks a duration
            // key.
            return mediaFormat != null && mediaFormat.containsKey(MediaFormat.KEY_DURATION) ? mediaFormat.getLong(MediaFormat.KEY_DURATION) : 0L;
        }
    }
}
