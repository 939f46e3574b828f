package app.magnifier;

import android.graphics.Bitmap;

import lp.u_2;

import vp.l_2;

import wp.j_2;

/**
 * Puts a captured bitmap into the controller's imageView.
 */
public final class ImageUpdater extends j_2 implements l_2 {

    public final MagnifierController controller;

    public ImageUpdater(MagnifierController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public Object c(Object object) {
        Bitmap bitmap = (Bitmap) object;
        // A null bitmap, as from a failed copy, keeps the previous image.
        if (bitmap != null) {
            controller.imageView.setImageBitmap(bitmap);
        }

        return u_2.a;
    }
}
