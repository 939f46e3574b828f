package playback;

import media.playback.PlaybackController;

/**
 * Runs on the decoder's executor: decodes up to the requested time and renders that frame. It
 * reports no stop: a stop (MESSAGE_STOPPED) makes the editor seek again to refresh its frame.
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
    }
}
