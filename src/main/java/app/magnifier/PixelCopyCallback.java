/*
 * Receives the PixelCopy outcome and, only on success, hands the controller's shared bitmap, now
 * holding the copied pixels, to the callback.
 */
package app.magnifier;

import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final Function1 callback;
    public final MagnifierController owner;

    public PixelCopyCallback(Function1 callback, MagnifierController owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        Function1 callback = this.callback;
        MagnifierController owner = this.owner;
        // 0 is PixelCopy.SUCCESS; any other result leaves the magnifier image unchanged.
        if (copyResult == 0) {
            callback.invoke(owner.getBitmap());
        }
    }
}
