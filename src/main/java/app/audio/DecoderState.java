package app.audio;

import app.gl2.Dimensioned;
import app.logger.Logger2;

import iq.x_2;

import java.nio.ByteBuffer;

public final class DecoderState {

    public static final Logger2 scope = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final Dimensioned source;

    public boolean released;
    public boolean endOfStream;

    public ByteBuffer inputBuffer;

    public x_2<? super DecodedData> outputChannel;

    public DecoderState(Dimensioned source) {
        this.source = source;
    }

}
