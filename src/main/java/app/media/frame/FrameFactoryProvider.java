/*
 * Supplies a new FrameFactory on each get() call, and Holder exposes one shared provider instance.
 */
package app.media.frame;

import javax.inject.Provider;

public final class FrameFactoryProvider implements Provider {

    @Override
    public Object get() {
        return new FrameFactory();
    }

    static public final class Holder {
        static public final FrameFactoryProvider instance = new FrameFactoryProvider();
    }
}
