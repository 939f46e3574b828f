package playback;

import media.playback.PlaybackController;

/**
 * Runs on the decoder's executor: decodes up to the requested time, renders that frame and
 * reports the reached position to the player (as a stop at that position).
 */
public final class SeekTask implements Runnable {
    public final PlaybackController decoder;
    public final long positionUs;

    public SeekTask(PlaybackController decoder, long positionUs) {
        this.decoder = decoder;
        this.positionUs = positionUs;
    }

    @Override
    public void run() {
        // Nothing to decode with before the player started decoding onto a surface.
        if (decoder.videoCodec == null) {
            return;
        }
        decoder.seekVideo(positionUs, decoder.videoCodec);
        decoder.postMessage(2, decoder.playbackPositionUs);
    }
}
