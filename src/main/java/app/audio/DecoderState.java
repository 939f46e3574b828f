package app.audio;

import app.gl2.Dimensioned;
import app.logger.Logger2;

import kotlinx.coroutines.channels.ProducerScope;

import java.nio.ByteBuffer;

public final class DecoderState {

    public static final Logger2 scope = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    public final Dimensioned source;

    public boolean released;
    public boolean endOfStream;

    public ByteBuffer inputBuffer;

    public ProducerScope<? super DecodedData> outputChannel;

    public DecoderState(Dimensioned source) {
        this.source = source;
    }

}
