package client;

import analytics4.UserProperty;
import analytics4.UserPropertyMapping;
import app.analytics3.ProcessorHub;
import app.common.CoroutineUtils;
import config2.NodeGroupBuilder;
import tracking.Analytics;

/**
 * Sets the user properties the app keeps on its analytics trackers, through the hub (so only
 * while the hub is enabled). A null value clears the property.
 */
public final class AnalyticsClient extends kh.AnalyticsHolder implements app.analytics.AnalyticsHolder, analytics.AnalyticsClient {

    public final ProcessorHub featureHub;
    /** The same hub, under the name the main activity's view model reads. */
    public final ProcessorHub processorHub;

    public AnalyticsClient(ProcessorHub featureHub) {
        this.featureHub = featureHub;
        this.processorHub = featureHub;
    }

    /** Whether the device can edit video (a usable output preset was found), as "can_edit_video". */
    public final void setCanEditVideo(boolean canEditVideo) {
        setUserProperty("can_edit_video", String.valueOf(canEditVideo));
    }

    public final void setReferralJoined(boolean joined) {
        setUserProperty("referral_joined", joined);
    }

    /** The share screen's "create new" and the editor's end: the project's and the file's super properties (the editor's hub filters) no longer apply. */
    public final void resetProject() {
        featureHub.filters.remove("project_id");
    }

    public final void resetHistory() {
        featureHub.filters.remove("file_id");
    }

    public final void resetSelection() {
        setUserProperty("source_type", null);
    }

    /** The three resets under the names the editor's view model calls when it ends, in the same order. */
    public final void reset() {
        resetProject();
    }

    public final void clear() {
        resetHistory();
    }

    public final void release() {
        resetSelection();
    }

    /** What the chosen media is converted as, as "source_type". */
    @Override
    public final void setSourceType(app.effects2.SourceType sourceType) {
        setUserProperty("source_type", sourceType.name().toLowerCase(java.util.Locale.ROOT));
    }

    /** Where the chosen media came from, as "media_source" (a sample's template id is not a property). */
    @Override
    public final void setSource(app.tracking.MediaSource source, String templateId) {
        setUserProperty("media_source", source.getValue());
    }

    /** How many files were chosen, as "files_count". */
    @Override
    public final void setCount(int count) {
        setUserProperty("files_count", count);
    }

    /** The device's AppsFlyer id, as "appsflyer_id". */
    public final void updateAppsFlyerUid(String appsFlyerUid) {
        setUserProperty("appsflyer_id", appsFlyerUid);
    }

    /** Whether a push message reached the app, as "push_received". */
    public final void setPushReceived(boolean received) {
        setUserProperty("push_received", received);
    }

    /** Whether headphones are connected, as "headphones_connected". */
    public final void setHeadphonesConnected(boolean connected) {
        setUserProperty("headphones_connected", connected);
    }

    private void setUserProperty(String key, Object value) {
        UserProperty.Operation operation = value == null
                ? UserProperty.Operation.ClearOperation.INSTANCE
                : new UserProperty.Operation.SetOperation(CoroutineUtils.wrapValue(key, value));
        NodeGroupBuilder builder = new NodeGroupBuilder(new UserProperty(key, operation, true));
        Analytics.next(builder, Analytics.AS_IS);
        featureHub.dispatchConfig(new UserPropertyMapping(builder.config, builder.results));
    }
}
