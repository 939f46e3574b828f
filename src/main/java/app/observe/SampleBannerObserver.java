/*
 * Reacts to sample banner events on the album view model. A banner click flips the banner's
 * expanded state in mutableState, then sends a sample_video_expanded or sample_video_hidden
 * analytics event that matches the new state. A sample selection change writes the sample or null
 * into the repository's selectedMedia, logs an action only for selections, then calls
 * finishSelection. Any other event type throws.
 */
package app.observe;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import analytics4.Event;
import analytics4.EventMapping;

import app.analytics3.ProcessorHub;
import app.ixrerel.EventLogger;
import app.media.MediaListItem;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;

import config2.ScopedBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import logging.Logger;

import media.MediaFilter;

import tracking.Analytics;

/**
 * The album delegate's sample banner observer (moved out of the app.gallery.mediaimport
 * EventObserver hub, kind 3): a banner click folds or unfolds the samples, choosing a sample
 * selects it.
 */
public final class SampleBannerObserver implements Observer {
    /**
     * Cast to AlbumViewModel on every change, so an object of another type makes onChanged throw
     * ClassCastException.
     */
    public final Object target;

    public SampleBannerObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // The value stored in selectedMedia when a click deselects a sample.
        Object fallback = null;
        // Result used when there is no banner model after the toggle, so the click counts as a
        // fold.
        boolean defaultFlag = false;
                    AlbumViewModel samples = (AlbumViewModel) target;
                    SampleMediaBannerBinder.SampleMediaBannerEvent event = (SampleMediaBannerBinder.SampleMediaBannerEvent) value;
                    // Throws NullPointerException if the static logger is null, before the event
                    // is looked at.
                    Objects.requireNonNull(AlbumViewModel.logger);
                    Logger.Companion loggerCompanion = Logger.Companion;
                    int minLevel = Logger.minLevel;
                    // Only ToggleExpanded and SampleClicked are expected. Any other event type
                    // throws below.
                    if (event instanceof SampleMediaBannerBinder.SampleMediaBannerEvent.BannerClick) {
                        MutableLiveData<SampleMediaBannerModel> sectionState = samples.mutableState;
                        Object current = sectionState.getValue();
                        if (current != null) {
                            SampleMediaBannerModel model = (SampleMediaBannerModel) current;
                            // The current model is replaced by a copy with isExpanded inverted;
                            // with no model, nothing is written.
                            sectionState.setValue(SampleMediaBannerModel.copy(model, !model.isExpanded, null, 2));
                        }
                        // Read back after the update. If there was no model, expanded reads as
                        // false and "hidden" is logged.
                        SampleMediaBannerModel updated = samples.mutableState.getValue();
                        // Reflects the state after the flip: a folded banner (false) becomes true
                        // and sends "sample_video_expanded", an unfolded one sends
                        // "sample_video_hidden".
                        boolean expanded = updated != null && updated.isExpanded ? true : defaultFlag;
                        EventLogger logger = (EventLogger) samples.eventReporter;
                        if (expanded) {
                            ProcessorHub tracker = logger.tracker;
                            // The params map starts empty; applyDefaults works on the
                            // ScopedBuilder wrapping the event, and its resulting params travel
                            // with a fresh event of the same name to dispatchFilteredEvent.
                            LinkedHashMap params = new LinkedHashMap<>();
                            Event analyticsEvent = new Event("sample_video_expanded", params, true);
                            ScopedBuilder envelope = new ScopedBuilder(analyticsEvent);
                            Analytics.applyDefaults(envelope);
                            Map filtered = envelope.params;
                            Event sentEvent = new Event("sample_video_expanded", params, true);
                            tracker.dispatchFilteredEvent(new EventMapping(sentEvent, filtered));
                        } else {
                            // Same dispatch path as the expanded branch, with only the event name
                            // differing.
                            ProcessorHub tracker = logger.tracker;
                            LinkedHashMap params = new LinkedHashMap<>();
                            Event analyticsEvent = new Event("sample_video_hidden", params, true);
                            ScopedBuilder envelope = new ScopedBuilder(analyticsEvent);
                            Analytics.applyDefaults(envelope);
                            Map filtered = envelope.params;
                            Event sentEvent = new Event("sample_video_hidden", params, true);
                            tracker.dispatchFilteredEvent(new EventMapping(sentEvent, filtered));
                        }
                    } else {
                        // Checked explicitly because the event is neither a BannerClick nor a
                        // SampleMediaItemSelectionChange here; any other subtype ends in
                        // NoWhenBranchMatchedException.
                        if (!(event instanceof SampleMediaBannerBinder.SampleMediaBannerEvent.SampleMediaItemSelectionChange)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        SampleMediaBannerBinder.SampleMediaBannerEvent.SampleMediaItemSelectionChange clicked = (SampleMediaBannerBinder.SampleMediaBannerEvent.SampleMediaItemSelectionChange) event;
                        MediaListItem.SampleMediaItem sample = clicked.item;
                        // This flag decides both the logging and what selectedMedia receives: the
                        // sample when true, null when false.
                        boolean selected = clicked.selected;
                        // Only a selecting click is logged, with the sample id and VIDEO content
                        // type.
                        if (selected) {
                            EventLogger reporter = samples.eventReporter;
                            // The logged context is derived from the repository's current media
                            // filter, not from the sample itself.
                            MediaFilter.Type eventContext = samples.contentTypeMapper.mapMediaType(samples.repository.mediaFilter);
                            MediaSource source = MediaSource.SAMPLE;
                            TemplateType templateType = TemplateType.SAMPLE;
                            String sampleId = sample.id;
                            ConversionType contentType = ConversionType.VIDEO;
                            ((EventLogger) reporter).logAction(eventContext, source, templateType, contentType, sampleId);
                        }
                        ((MutableLiveData) samples.repository.selectedMedia).setValue(selected ? sample : fallback);
                        // Runs for both selecting and deselecting clicks.
                        samples.finishSelection();
                    }
                    // Both branches end here; only an unknown event type leaves by throwing.
                    return;
                }
}
