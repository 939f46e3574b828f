package app.properties;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Size;

import app.effects.VideoEffects;
import app.storage.EditorEvents.VideoFileProperties;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;

import kotlin.Unit;

/**
 * Holds what is known about the current project for the analytics events: how its media was
 * chosen (set when the media is picked) and, once known, the properties of its video file.
 */
public final class ProjectPropertiesSource {
    /** Used to read file sizes of content URIs (see FileSizeKbFetcher); the editor sets it. */
    public ContentResolver contentResolver;
    /** Reads the source video's length, resolution and frame rate; the editor sets it. */
    public VideoEffects videoEffects;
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
     * The properties of the project's source video: its length, resolution and frame rate as
     * VideoEffects' probe reads them from sourceUri, and its size in kilobytes as the media store
     * lists it (FileSizeKbFetcher). What cannot be read stays 0 (a resolution of 0x0, as for a photo).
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
            if (contentResolver != null) {
                sizeKb = (Long) new FileSizeKbFetcher(this, uri, null).invokeSuspend(Unit.INSTANCE);
            }
            VideoEffects.VideoInfo info = videoEffects != null ? videoEffects.probeVideoInfo(uri) : null;
            if (info != null) {
                durationSec = info.durationMs / 1000L;
                resolution = info.size;
                fps = info.fps;
            }
        }
        return new VideoFileProperties(projectId, fileId, conversionType, durationSec, sizeKb, resolution, templateType, templateId, source, fps, false);
    }
}
