/*
 * Mutable per-decoder bookkeeping for one MediaSource: released and end-of-stream flags, the
 * current input buffer and the producer scope that receives DecodedData. Only source is fixed;
 * callers read and write the other fields directly.
 */
package app.audio;

import app.gl2.MediaSource;
import app.logger.Logger2;

import kotlinx.coroutines.channels.ProducerScope;

import java.nio.ByteBuffer;
import app.gl2.Dimensioned;

public final class DecoderState {

    public static final Logger2 scope = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final MediaSource source;

    public boolean released;
    public boolean endOfStream;

    public ByteBuffer inputBuffer;

    public ProducerScope<? super DecodedData> outputChannel;

    public DecoderState(MediaSource source) {
        this.source = source;
    }

}
