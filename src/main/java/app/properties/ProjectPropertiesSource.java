package app.properties;

import android.content.ContentResolver;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import java.io.File;

import app.storage.EditorEvents.VideoFileProperties;
import app.track.TrackFinder;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;

/**
 * Holds what is known about the current project for the analytics events: how its media was
 * chosen (set when the media is picked) and, once known, the properties of its video file.
 */
public final class ProjectPropertiesSource {
    /** Used to read file sizes of content URIs (see FileSizeKbFetcher); null when not given. */
    public ContentResolver contentResolver;
    public ConversionType conversionType;
    public MediaSource source;
    public String templateId;
    public TemplateType templateType;
    public VideoFileProperties properties;
    /** The project's source video and id, set when the editor opens the project. */
    public Uri sourceUri;
    public String projectId;
    /** What the editor attached to the project while it was open; its view model clears them when it ends. */
    public Object listener, project, preset, callback, job;
    /** The tariffing model of the chosen template; media from the camera has none. */
    public String tariffingModelType;

    public ProjectPropertiesSource() {
    }

    public ProjectPropertiesSource(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Records where the media came from. Media with a template id is a sample template, other
     * media is plain media.
     */
    public final void setSource(MediaSource source, String templateId) {
        this.source = source;
        this.templateId = templateId;
        this.templateType = templateId != null ? TemplateType.SAMPLE : TemplateType.MEDIA;
    }

    /** setSource with the template id left out (Kotlin default argument, mask bit 2). */
    public static void setSource$default(ProjectPropertiesSource properties, MediaSource source, String templateId, int mask) {
        properties.setSource(source, (mask & 2) != 0 ? null : templateId);
    }

    /**
     * The properties of the project's video file: the stored ones, else those known from how the
     * media was chosen.
     */
    public final VideoFileProperties loadSavedFile() {
        VideoFileProperties stored = this.properties;
        if (stored != null) {
            return stored;
        }
        return load();
    }

    /**
     * Reads the properties of the project's source video (duration, size, resolution, frame
     * rate) from sourceUri; what cannot be read stays 0 (a resolution of 0x0, as for a photo).
     */
    public final VideoFileProperties load() {
        long durationSec = 0L;
        long sizeKb = 0L;
        Size resolution = new Size(0, 0);
        int fps = 0;
        String fileId = null;
        Uri uri = this.sourceUri;
        if (uri != null) {
            fileId = uri.getLastPathSegment();
        }
        if (uri != null && contentResolver != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // A downloaded sample's uri is its file's path.
            try (ParcelFileDescriptor descriptor = uri.getScheme() == null
                    ? ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY)
                    : contentResolver.openFileDescriptor(uri, "r")) {
                if (descriptor != null) {
                    sizeKb = descriptor.getStatSize() / 1024L;
                    retriever.setDataSource(descriptor.getFileDescriptor());
                    durationSec = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000L;
                    int width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    if (width > 0 && height > 0) {
                        resolution = new Size(width, height);
                    }
                    // The video track's frame rate, as VideoEffects' probe reads it (the capture
                    // frame rate exists only for slow-motion and time-lapse recordings).
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(descriptor.getFileDescriptor());
                        int track = TrackFinder.findTrack(extractor, "video/");
                        MediaFormat format = track >= 0 ? extractor.getTrackFormat(track) : null;
                        if (format != null && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            fps = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                        }
                    } finally {
                        extractor.release();
                    }
                }
            } catch (Exception e) {
                // An unreadable source keeps the values read so far.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return new VideoFileProperties(projectId, fileId, conversionType, durationSec, sizeKb, resolution, templateType, templateId, source, fps, false);
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
