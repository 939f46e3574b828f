package app.analytics;

import app.effects2.SourceType;
import app.tracking.MediaSource;

/**
 * The analytics user properties a media choice sets: what is converted ("source_type"), where the
 * media came from ("media_source", with the template id of a sample) and how many files
 * ("files_count"). Implemented by client.AnalyticsClient, which the DI graph hands to the gallery.
 */
public interface AnalyticsHolder {
    void setSourceType(SourceType sourceType);

    void setSource(MediaSource source, String templateId);

    void setCount(int count);

    default void setMediaSource(MediaSource source, String templateId) {
        setSource(source, templateId);
    }

    default void setItemCount(int count) {
        setCount(count);
    }

    default void setMediaCount(int count) {
        setCount(count);
    }

    /** The call with the template id left out (Kotlin default arguments). */
    final class DefaultImpls {
        public static void setSource$default(Object holder, MediaSource source, String templateId, int mask, Object marker) {
            ((AnalyticsHolder) holder).setSource(source, (mask & 2) != 0 ? null : templateId);
        }
    }

    final class Companion {
        public static void setMediaSource(Object holder, MediaSource source, String templateId, int mask, Object marker) {
            DefaultImpls.setSource$default(holder, source, templateId, mask, marker);
        }
    }
}
