package app.magnifier;

import android.os.Handler;
import android.os.Looper;

import vp.a_2;

import wp.j_2;

/**
 * Each call to e builds a Handler on the main looper, so copy results can touch imageView.
 */
public final class MainHandlerFactory extends j_2 implements a_2 {

    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public Object e() {
        return new Handler(Looper.getMainLooper());
    }
}
