/*
 * Kotlin one-argument lambda that shows a non-null Bitmap in the controller's image view and
 * ignores null, which a rejected capture passes.
 */
package app.magnifier;

import android.graphics.Bitmap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ImageUpdater extends Lambda implements Function1 {

    public final MagnifierController controller;

    public ImageUpdater(MagnifierController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public Object invoke(Object object) {
        Bitmap bitmap = (Bitmap) object;
        if (bitmap != null) {
            controller.imageView.setImageBitmap(bitmap);
        }

        // Unit is returned because the Function1 contract needs a value.
        return Unit.INSTANCE;
    }
}
