package app.storage;

/**
 * Where the effects' downloadable resources live; the preview URLs are built against it.
 */
public final class ResourceStorage {
}
