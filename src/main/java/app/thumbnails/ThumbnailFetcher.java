package app.thumbnails;

/** What fetches the timeline's frames; the editor frees it when its view goes. */
public interface ThumbnailFetcher {
    void release();
}
