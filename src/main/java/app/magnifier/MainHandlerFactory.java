/*
 * Lazy initializer that builds a Handler on the main looper; the controller uses it so PixelCopy
 * results reach the UI thread.
 */
package app.magnifier;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MainHandlerFactory extends Lambda implements Function0 {

    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
