/*
 * Receives AppsFlyer conversion callbacks and turns them into analytics state. On success it adds
 * the device's AppsFlyer UID to the conversion data and pushes a fixed set of attribution keys as
 * "[AppsFlyer]" user properties to the features of the client's hub. It then updates the stored
 * UID, copies the sub parameters and media source into the conversion settings, reports success
 * and calls the initializer. Each failure callback only reports a status code with its message,
 * and app open attribution is ignored.
 */
package app.analytics3;

import android.content.Context;

import app.analytics.RemoteSource;
import analytics4.UserProperty;
import app.controls.Adjustable;
import app.logger.Logger2;
import app.settings.ConversionSettings;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import config2.NodeGroupBuilder;

import config3.ConversionConfig;

import client.AnalyticsClient;

import tracking.Analytics;

import app.common.CoroutineUtils;
import kotlin.collections.SetsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KProperty;

import tracking2.Sender;

/**
 * Listens for incoming conversion data.
 */
public final class AttributionListener implements AppsFlyerConversionListener {

    @Override
    public void onConversionDataFail(String message) {
        // Status code 1 marks a conversion data failure; success reports 0 and attribution failure
        // reports 2.
        reporter.logAppsFlyerConversionData(1, message);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        String appsFlyerUid = appsFlyer.getAppsFlyerUID(context);
        // The UID is written into the caller's map before filtering, so it is pushed as a property
        // along with the other kept keys.
        map.put("appsflyer_id", appsFlyerUid);
        AnalyticsClient client = (AnalyticsClient) settingsStore;
        // Only these attribution keys are pushed as user properties.
        Set keysToPush = SetsKt.setOf(new String[]{"appsflyer_id", "af_channel", "af_status", "af_adset", "campaign", "channel", "influencer_campaign", "influencer_name", "media_source"});
        // Kept entries follow the iteration order of the incoming map; keys outside the set are
        // dropped, so af_sub1 is not pushed here and is only read later into the settings.
        LinkedHashMap filtered = new LinkedHashMap<>();
        for (Map.Entry entry : map.entrySet()) {
            if (keysToPush.contains((String) entry.getKey())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        Iterator iterator = filtered.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A kept key whose value is null sends nothing.
            if (value != null) {
                try {
                    ProcessorHub hub = client.featureHub;
                    Object propertyValue = CoroutineUtils.wrapValue(key, value);
                    // For example the key af_status becomes the property "[AppsFlyer] af_status",
                    // set to the wrapped value.
                    String propertyName = "[AppsFlyer] " + key;
                    UserProperty.Operation.SetOperation operation = new UserProperty.Operation.SetOperation(propertyValue);
                    NodeGroupBuilder builder = new NodeGroupBuilder(new UserProperty(propertyName, operation, true));
                    Analytics.next(builder, Analytics.AS_IS);
                    // After Analytics.next, builder.results is read as a map from each destination
                    // holder to the UserProperty meant for it.
                    Map trackers = builder.results;
                    // The hub here comes from the client; while it is disabled the property is
                    // built but not delivered, and destinations with no registered feature are
                    // skipped.
                    if (hub.isEnabled()) {
                        for (Map.Entry trackerEntry : (Set<Map.Entry>) trackers.entrySet()) {
                            Adjustable.Holder destination = (Adjustable.Holder) trackerEntry.getKey();
                            UserProperty item = (UserProperty) trackerEntry.getValue();
                            Adjustable it = hub.featureMap.get(destination);
                            if (it != null) {
                                it.setUserProperty(item);
                            }
                        }
                    }
                } catch (IllegalStateException ignored) {
                    // An entry that fails is skipped.
                }
            }
        }
        ((AnalyticsClient) settingsStore).updateAppsFlyerUid(appsFlyerUid);

        // The five values are written through the settings' delegates, whose property references
        // sit at indices 0 to 4 in the order af_sub1, af_sub2, af_sub3, af_sub4, media_source;
        // reordering either side would store a value under the wrong property. These reads use the
        // full map, so keys dropped by the filter above still reach the settings.
        ConversionSettings settings = (ConversionSettings) subParams;
        String subParam1 = settings.stringOrEmpty(map, "af_sub1");
        KProperty<Object>[] properties = ConversionSettings.$$delegatedProperties;
        settings.afSub1$delegate.setValue(settings, properties[0], subParam1);
        String subParam2 = settings.stringOrEmpty(map, "af_sub2");
        settings.afSub2$delegate.setValue(settings, properties[1], subParam2);
        String subParam3 = settings.stringOrEmpty(map, "af_sub3");
        settings.afSub3$delegate.setValue(settings, properties[2], subParam3);
        String subParam4 = settings.stringOrEmpty(map, "af_sub4");
        settings.afSub4$delegate.setValue(settings, properties[3], subParam4);
        String mediaSource = settings.stringOrEmpty(map, "media_source");
        settings.mediaSource$delegate.setValue(settings, properties[4], mediaSource);
        // Success is reported only after the UID and settings are stored, and the initializer runs
        // last.
        reporter.logAppsFlyerConversionData(0, null);
        initializer.initialize();
    }


    @Override
    public void onAttributionFailure(String message) {
        reporter.logAppsFlyerConversionData(2, message);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        // Nothing to do on app open attribution.
    }


    public AttributionListener(Context context,
                               ProcessorHub featureHub,
                               AppsFlyerLib appsFlyer,
                               RemoteSource reporter,
                               AnalyticsClient settingsStore,
                               Sender initializer,
                               ConversionConfig subParams) {
        this.context = context;
        this.featureHub = featureHub;
        this.appsFlyer = appsFlyer;
        this.reporter = reporter;
        this.settingsStore = settingsStore;
        this.initializer = initializer;
        this.subParams = subParams;
    }

    public final Context context;
    public final ProcessorHub featureHub;
    public final AppsFlyerLib appsFlyer;
    public final RemoteSource reporter;
    public final AnalyticsClient settingsStore;
    public final Sender initializer;
    public final ConversionConfig subParams;

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
}
