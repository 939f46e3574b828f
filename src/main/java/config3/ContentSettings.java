/*
 * Declares access to content settings: a filter chosen from three string-backed values, a set of
 * tags, a title, and three flags, with setters for the sync flag and the tags.
 */
package config3;

import app.domain.ValueProvider;

import java.util.Set;

public interface ContentSettings {

    public enum ContentFilter implements ValueProvider<String> {
        ALL("all"),
        PREVIEW("preview"),
        PUBLISHED("published");

        private final String value;

        private ContentFilter(String str) {
            this.value = str;
        }

        @Override // app.domain.ValueProvider
        public String getValue() {
            return this.value;
        }
    }

    ContentFilter getFilter();

    Set<String> getTags();

    String getTitle();

    boolean isDirty();

    boolean isPreviewEnabled();

    boolean isSyncEnabled();

    void setSyncEnabled(boolean enabled);

    /** setSyncEnabled under the name the feed debug page's tutorial reset calls. */
    default void setTutorialPresented(boolean presented) {
        // This writes the same flag as setSyncEnabled, so passing true turns sync on.
        setSyncEnabled(presented);
    }

    void setTags(Set<String> tags);
}
