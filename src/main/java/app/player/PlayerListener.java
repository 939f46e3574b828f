/*
 * Single callback through which the player hands a MaskData to its listener.
 */
package app.player;

import app.mask2.MaskData;

public interface PlayerListener {
    void onPlayerEvent(MaskData maskData);
}
