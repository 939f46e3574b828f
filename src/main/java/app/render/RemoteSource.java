package app.render;

/**
 * The renderer side a decoder drives, under the name the renderers implement (see FrameClock).
 */
public interface RemoteSource extends FrameClock {
}
