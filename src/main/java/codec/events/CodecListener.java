/*
 * Callback interface that receives a MediaClip through its single accept method.
 */
package codec.events;

import app.effects2.MediaClip;

public interface CodecListener {
    void accept(MediaClip clip);
}
