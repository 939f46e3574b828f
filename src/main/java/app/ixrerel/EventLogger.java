package app.ixrerel;

import events.ShareEventFactory;

import tracking.Analytics;

import app.analytics3.ProcessorHub;

import analytics4.Event;

import analytics4.EventMapping;

import config2.ConfigBuilder;

import config2.ScopedBuilder;

import app.birthdate.BirthDate;

import app.survey.events.TrackEventAction;

import app.survey.events.MediaSelectedEvent;

import app.tracking.AnalyticsEvent;

import app.tracking.ConversionType;

import app.tracking.MediaSource;

import app.tracking.ScreenName;

import app.tracking.TemplateType;

import kotlin.Pair;

import analyticslogger.AnalyticsLogger;
import survey.Survey;

/**
 * Each method builds exactly one event and sends it once through the tracker's
 * dispatchFilteredEvent. As the Survey tracker its events are built by the survey screens and
 * sent through the same tracker.
 */
public final class EventLogger implements AnalyticsLogger, Survey, sources.AnalyticsSource, samples.SelectionStore, app.dispatch.MediaCache {
    public final ProcessorHub tracker;
    /** The same hub under the name the gallery's view model reads. */
    public final ProcessorHub processorHub;
    public EventLogger(ProcessorHub processorHub, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                tracker = processorHub;
                this.processorHub = processorHub;
                return;
            }
            tracker = processorHub;
            this.processorHub = processorHub;
            return;
        }
        tracker = processorHub;
        this.processorHub = processorHub;
    }

    public void logAgeScreenClosed(BirthDate birthDate, BirthDate inputBirthDate, ScreenName screenName, boolean isNextButtonActive, AnalyticsEvent analyticsEvent) {
        // inputBirthDate may be null; the event then carries a null input_age instead of dropping the
        // parameter.
        tracker.dispatchFilteredEvent(ShareEventFactory.buildEvent(new AgeScreenClosedEvent(birthDate, inputBirthDate, screenName, analyticsEvent, isNextButtonActive)));

    }


    /**
     * fetchTimedOut is reported under debug_ab_test_fetch_timed_out as a Boolean value.
     */
    public void logAcceptPressed(boolean fetchTimedOut) {
        ProcessorHub processorHub = tracker;
        ConfigBuilder eventConfig = new ConfigBuilder();
        eventConfig.key = "accept_pressed";
        Pair[] pairs = new Pair[1];
        Boolean timedOut = fetchTimedOut;
        pairs[0] = new Pair<>("debug_ab_test_fetch_timed_out", timedOut);
        eventConfig.putPairs(pairs);
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled));
        // Targets are worked out by Analytics.prepare on a scoped Event that already holds the
        // values put above, so putPairs must come first.
        Analytics.prepare(scopedBuilder);
        // Copy the targets back before building the EventMapping, since the mapping reads
        // eventConfig.targets as it stands at that moment.
        eventConfig.targets = scopedBuilder.targets;
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled), eventConfig.targets));
    }

    @Override
    public void logAction(AnalyticsLogger.Action action, MediaSource mediaSource, TemplateType templateType, ConversionType conversionType, String sampleId) {
        tracker.dispatchFilteredEvent(ShareEventFactory.buildEvent(new MediaSelectedEvent(action, mediaSource, templateType, conversionType, sampleId)));
    }

    @Override
    public void logCameraContentTaken(ConversionType conversionType) {
        ProcessorHub processorHub = tracker;
        ConfigBuilder eventConfig = new ConfigBuilder();
        eventConfig.key = "camera_content_taken";
        // The conversion type is sent as the source parameter.
        eventConfig.putPairs(new Pair<>("source", conversionType));
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled));
        Analytics.prepare(scopedBuilder);
        eventConfig.targets = scopedBuilder.targets;
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled), eventConfig.targets));
    }

    @Override
    public void logGalleryNextPressed() {
        ProcessorHub processorHub = tracker;
        ConfigBuilder eventConfig = new ConfigBuilder();
        eventConfig.key = "gallery_next_pressed";
        // The event carries no parameters and goes to the default trackers.
        eventConfig.configure(TrackEventAction.INSTANCE);
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(eventConfig.key, eventConfig.values, eventConfig.cacheEnabled), eventConfig.targets));
    }

    /** The gallery's names for these events: a camera capture's conversion is "camera_content_taken". */
    public void trackConversion(ConversionType conversionType) {
        logCameraContentTaken(conversionType);
    }

    /** Starting the import of the chosen media is the gallery's "next". */
    public void trackImport() {
        logGalleryNextPressed();
    }

    /** A media choice in the gallery, with the filter it was made under as the action. */
    public void logMediaSelected(AnalyticsLogger.Action screen, MediaSource mediaSource, TemplateType templateType, String sampleId, ConversionType conversionType) {
        logAction(screen, mediaSource, templateType, conversionType, sampleId);
    }

    public void trackMediaSelected() {
        logGalleryNextPressed();
    }

    public void logImportStarted() {
        logGalleryNextPressed();
    }
}
