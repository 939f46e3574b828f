package analyticslogger;

import app.controls.ValueHolder;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;

/**
 * Analytics of picking media in the gallery: a media selection, a photo or video taken with the
 * camera, and the gallery's Next button.
 */
public interface AnalyticsLogger {
    void logAction(Action action, MediaSource mediaSource, TemplateType templateType, ConversionType conversionType, String sampleId);

    void logCameraContentTaken(ConversionType conversionType);

    void logGalleryNextPressed();

    /** What the selection was made from; sent as the event's source_type. */
    interface Action extends ValueHolder {
    }
}
