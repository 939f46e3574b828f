package app.properties;

import android.content.ContentResolver;

import app.storage.EditorEvents.VideoFileProperties;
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

    /**
     * The properties of the project's video file: the stored ones, else those known from how the
     * media was chosen.
     */
    public final VideoFileProperties loadSavedFile() {
        VideoFileProperties stored = this.properties;
        if (stored != null) {
            return stored;
        }
        return new VideoFileProperties(null, null, conversionType, 0L, 0L, null, templateType, templateId, source, 0, false);
    }
}
