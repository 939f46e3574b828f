package app.analytics3;

import app.controls.Adjustable;
import app.logger.Logger2;
import app.settings.AmplitudeSettings;
import app.settings.AppSettings;
import app.settings.UserPreferences;

import config3.ClockHolder;
import config3.AmplitudeConfig;
import config3.StoreHolder;

import client.AnalyticsClient;

import features.ConfigFeature;

import kotlinx.coroutines.CoroutineScope;

/**
 * Pushes consent and user id settings to the analytics features.
 */
public final class AttributionHandler {

    /**
     * A mapping of all the active attribution features.
     */
    public final ProcessorHub featureHub;
    /**
     * Provides the Firebase user id.
     */
    public final ClockHolder userIdSource;
    /**
     * Persists consent for Amplitude.
     */
    public final AmplitudeConfig consentSource;
    /**
     * Tells whether the terms have been accepted.
     */
    public final StoreHolder consentCheck;

    public final CoroutineScope scope;
    public final AttributionListener listener;

    // MARK: - Analytics

    /**
     * Synchronizes the user's Amplitude analytics consent.
     */
    public final void syncConsent() {
        ProcessorHub hub = featureHub;
        // Null while the hub is disabled, so consent is not synced then.
        Adjustable feature = (ConfigFeature) hub.getFeature(ConfigFeature.Key.holder);
        if (feature != null) {
            // Assumes consentSource is an AmplitudeSettings. Any other implementation throws
            // ClassCastException here.
            AmplitudeSettings settings = (AmplitudeSettings) consentSource;
            feature.setAvailable((Boolean) settings.enableAmplitude$delegate.getValue(settings, AmplitudeSettings.$$delegatedProperties[0]));
        }
    }

    /**
     * Passes the Firebase user id to every feature, or null when the terms are not
     * accepted or the id is empty, and updates the AppsFlyer UID.
     */
    public final void pushAppsFlyerId() {
        String id;
        ProcessorHub hub;
        hub = featureHub;
        if (((AppSettings) consentCheck).isTermsAccepted()) {
            UserPreferences preferences = (UserPreferences) userIdSource;
            // The stored id must not be null, or length() throws.
            String userId = (String) preferences.firebaseUserId.getValue(preferences, UserPreferences.PROPERTIES[0]);
            // An empty id becomes null, so features see a single "no user" value.
            id = userId.length() == 0 ? null : userId;
        } else {
            id = null;
        }
        // Unlike getFeature, this reaches every feature even while the hub is disabled.
        for (Adjustable e: hub.featureMap.values()) {
            e.setUserId(id);
        }
        AttributionListener attributionListener = listener;
        AnalyticsClient holder = attributionListener.settingsStore;
        // The AppsFlyer UID is refreshed whether or not the terms are accepted.
        String appsFlyerUid = attributionListener.appsFlyer.getAppsFlyerUID(attributionListener.context);
        ((AnalyticsClient) holder).updateAppsFlyerUid(appsFlyerUid);
    }


    public AttributionHandler(ProcessorHub featureHub,
                              ClockHolder userIdSource,
                              AmplitudeConfig consentSource,
                              StoreHolder consentCheck,
                              CoroutineScope scope,
                              AttributionListener listener) {
        this.featureHub = featureHub;
        this.userIdSource = userIdSource;
        this.consentSource = consentSource;
        this.consentCheck = consentCheck;
        this.scope = scope;
        this.listener = listener;
    }

    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
}
