/*
 * Declares the mute, pause and stop operations that a playback implementation must provide.
 */
package app.playback;

public interface PlaybackListener {
    void setMuted(boolean muted);
    void pause();
    void stop();
}
