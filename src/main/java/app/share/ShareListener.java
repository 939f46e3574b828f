/*
 * Receives events from a share screen: opening and closing, back, link clicks and the choice of a
 * share target. Most calls carry the same project description: files, effects, filters,
 * durationSec, flags for adjustments, watermark, canvas and trim, and the entry point. That lets
 * an implementation report them together. Both enums map their constants to lowercase external
 * strings through ValueHolder.getValue.
 */
package app.share;

import app.controls.ValueHolder;

import app.storage.EditorEvents;

import app.tracking.AnalyticsEvent;
import app.tracking.ScreenName;

import java.util.List;

public interface ShareListener {
    public static enum ShareEvent implements ValueHolder {
        /**
         * Consumers receive the string, not the constant name, so changing the string changes what
         * they see.
         */
        PROJECT_SAVED("project_saved");
        
        private final String value;

        private ShareEvent(String externalName) {
            this.value = externalName;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Share destinations, passed to onShare and onShareTo.
     */
    public static enum ShareTarget implements ValueHolder {
        PINTEREST("pinterest"),
        MORE("more");
        
        private final String value;

        private ShareTarget(String externalName) {
            this.value = externalName;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Takes no arguments, so implementations must rely on state they already hold.
     */
    void onClose();

    /**
     * The three load callbacks take the same trailing arguments. onShareScreenOpened adds a ShareEvent
     * and onShareScreenClosed adds an AnalyticsEvent, so implementations should keep them in step.
     */
    void onBackClicked(ScreenName screenName, List<EditorEvents.VideoFileProperties> files, List<? extends EditorEvents.ProjectItem> effects, List<? extends EditorEvents.ProjectItem> filters, long durationSec, boolean hasAdjustments, boolean hasWatermark, boolean canvasModified, boolean hasTrim, EditorEvents.EntryPoint entryPoint);

    void onShareScreenOpened(ScreenName screenName, ShareEvent shareEvent, List<EditorEvents.VideoFileProperties> files, List<? extends EditorEvents.ProjectItem> effects, List<? extends EditorEvents.ProjectItem> filters, long durationSec, boolean hasAdjustments, boolean hasWatermark, boolean canvasModified, boolean hasTrim, EditorEvents.EntryPoint entryPoint);

    void onShareScreenClosed(ScreenName screenName, AnalyticsEvent analyticsEvent, List<EditorEvents.VideoFileProperties> files, List<? extends EditorEvents.ProjectItem> effects, List<? extends EditorEvents.ProjectItem> filters, long durationSec, boolean hasAdjustments, boolean hasWatermark, boolean canvasModified, boolean hasTrim, EditorEvents.EntryPoint entryPoint);

    /**
     * Carries no project data, unlike the share callbacks.
     */
    void onLinkClicked();

    /**
     * Same data as onShareTo but without the ScreenName.
     */
    void onShare(ShareTarget shareTarget, List<EditorEvents.VideoFileProperties> files, List<? extends EditorEvents.ProjectItem> effects, List<? extends EditorEvents.ProjectItem> filters, long durationSec, boolean hasAdjustments, boolean hasWatermark, boolean canvasModified, boolean hasTrim, EditorEvents.EntryPoint entryPoint);

    /**
     * Like onShare, with the screen the share came from added first.
     */
    void onShareTo(ScreenName screenName, ShareTarget shareTarget, List<EditorEvents.VideoFileProperties> files, List<? extends EditorEvents.ProjectItem> effects, List<? extends EditorEvents.ProjectItem> filters, long durationSec, boolean hasAdjustments, boolean hasWatermark, boolean canvasModified, boolean hasTrim, EditorEvents.EntryPoint entryPoint);

    /**
     * Takes no arguments.
     */
    void onScreenClosed();

    /**
     * Takes no arguments.
     */
    void onScreenOpened();
}
