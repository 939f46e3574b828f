package app.transcode.decode;

import org.jetbrains.annotations.NotNull;

import app.welsatix.transcoder.CodecEvent;

/**
 * A handler that processes events emitted by a decoder.
 */
public interface CodecEventHandler {
    /**
     * The shown implementations silently ignore event kinds they do not recognize.
     */
    public abstract void handle(@NotNull CodecEvent event);
}
