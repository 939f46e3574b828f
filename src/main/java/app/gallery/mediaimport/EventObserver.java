package app.gallery.mediaimport;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import analytics.EventReporter;
import app.ixrerel.EventLogger;

import app.update.ui.AppUpdateController;

import com.velbero.app.R;
import com.velbero.app.feature.gallery.ui.picker.DirectoryPickerViewModel;
import com.velbero.app.feature.pelnovel.ui.PelnoVelViewModel;
import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel;
import com.velbero.app.main.ui.update.AppUpdateViewModel;

import app.gallery.picker.DirectoryPickerPresenter;
import app.gallery.picker.DirectoryPickerState;

import encoding.VideoEncoder;

import eventparams.ContentType;
import eventparams.EventSource;
import app.tracking.TemplateType;

import gallery.GalleryPresenter;

import app.gallery2.GalleryBinder;
import app.gallery2.GalleryModel;
import galleryui.GalleryStateHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import kotlinx.coroutines.Job;

import lc.t0_2;

import app.ui.base.ObserverWrappingLiveData;

import app.effects2.MediaScope;

import mediaitems.Album;
import app.media.MediaListItem;
import app.media.SelectedDirectory;

import app.format.ContentTypeMapper;

import messages.MessageBar;

import app.onboarding2.OnboardingController;
import app.onboarding2.OnboardingModel;
import onboarding.OnboardingTransition;

import app.ui.binding2.ToolbarBinding;

import app.personaldata.PersonalDataFragment;

import app.progress2.ProgressModel;
import app.progress2.ProgressViewController;

import rateus.RateUsFragment;

import samples.SampleSectionModel;
import samples.SamplesBinder;
import samples.SamplesDelegate;

import app.settings.AppSettings;

import app.text.Destination;

import app.pelnovel.OnboardingPagerController;
import app.pelnovel.PelnoVelModel;
import surveypager.PagerAdapter;

import tracking.Tracker;

import trackingevents.AnalyticsEnvelope;
import trackingevents.AnalyticsEventBuilder;

import trackinghooks.AnalyticsHooks;

import trackingmodel.AnalyticsEvent;
import trackingmodel.FilteredAnalyticsEvent;

import app.whatsnew.WhatsNewCommand;
import app.whatsnew.WhatsNewFragment;

// One observer class shared by several screens; kind selects the handler for target.
public final class EventObserver implements Observer {
    /**
     * Selects which branch of onChanged handles the value. Kinds 0 to 10 each have a case; any
     * other kind falls through to the app-update handler.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match what that kind expects, or
     * onChanged throws ClassCastException.
     */
    public final Object target;

    public EventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch casts value to the type its LiveData emits. Events that no branch matches are
     * dropped, except in kind 3, which throws.
     */
    @Override
    public final void onChanged(Object value) {
        int i = kind;
        MediaScope cameraFilter = null;
        Object fallback = null;
        boolean defaultFlag = false;
        switch (i) {
            case 0:
                {
                    MediaImportViewModelDelegate delegate = (MediaImportViewModelDelegate) target;
                    ProgressViewController.ProgressEvent event = (ProgressViewController.ProgressEvent) value;
                    Objects.requireNonNull(MediaImportViewModelDelegate.Companion);
                    kn.d_2.a_2 tree = kn.d_2.b;
                    int treeCount = kn.d_2.e;
                    // Only a tap on the progress view does anything; all other progress events are
                    // ignored.
                    if (m3.a_2.c(event, ProgressViewController.ProgressEvent.Tapped.instance)) {
                        // The running extraction is cancelled first, whichever way the cancel is
                        // then reported.
                        Job extractJob = delegate.extractJob;
                        if (extractJob != null) {
                            extractJob.cancel(null);
                        }
                        // If audio was already extracted, the screen is dismissed and no cancel
                        // event is logged.
                        if (delegate.audioExtracted) {
                            delegate.state.events.setValue(MediaImportEvent.Dismissed.INSTANCE);
                        } else {
                            MutableLiveData<ProgressModel> uiState = delegate.state.uiState;
                            Object current = uiState.getValue();
                            // With no current progress model there is nothing to reset, but the
                            // cancel is still logged.
                            if (current != null) {
                                uiState.setValue(ProgressModel.copy((ProgressModel) current, null, null, null, null, 0, 0, 62));
                            }
                            EventReporter reporter = delegate.fileSystem;
                            VideoEncoder.Configurator config = delegate.encodeConfig;
                            // Reported in whole seconds, truncated: a durationMs of 12500 gives
                            // 12. Without a config the length is 0.
                            long videoLength = (config != null ? config.durationMs : 0L) / 1000;
                            Tracker tracker = ((EventLogger) reporter).tracker;
                            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                            builder.name = "cancel_video_uploading";
                            Pair[] pairs = new Pair[1];
                            Long boxedLength = videoLength;
                            pairs[0] = new Pair<>("video_length", boxedLength);
                            builder.putParams(pairs);
                            String builtName = builder.name;
                            String eventName = builtName == null ? null : builtName;
                            Map<String, Object> params = builder.params;
                            boolean immediate = builder.immediate;
                            // This first event exists only to pass through the hooks. The params
                            // they leave in the envelope become the filtered map.
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent(eventName, params, immediate);
                            AnalyticsEnvelope envelope = new AnalyticsEnvelope(analyticsEvent);
                            AnalyticsHooks.apply(envelope);
                            Map filtered = builder.filteredParams = envelope.params;
                            String sentName = builder.name;
                            String sentEventName = sentName == null ? null : sentName;
                            Map<String, Object> sentParams = builder.params;
                            boolean sentImmediate = builder.immediate;
                            // A second event is built from the builder's own fields. The tracker
                            // receives it together with the filtered params.
                            AnalyticsEvent sentEvent = new AnalyticsEvent(sentEventName, sentParams, sentImmediate);
                            tracker.dispatchFilteredEvent(new FilteredAnalyticsEvent(sentEvent, filtered));
                        }
                        // Cleared on every tap, so a later import cannot reuse this encode config.
                        delegate.encodeConfig = null;
                    }
                    return;
                }
            case 1:
                {
                    GalleryPresenter presenter = (GalleryPresenter) target;
                    GalleryBinder.GalleryEvent event = (GalleryBinder.GalleryEvent) value;
                    Objects.requireNonNull(GalleryPresenter.Companion);
                    kn.d_2.a_2 tree = kn.d_2.b;
                    int treeCount = kn.d_2.e;
                    if (m3.a_2.c(event, GalleryBinder.GalleryEvent.ActionButtonClicked.INSTANCE)) {
                        ObserverWrappingLiveData<MediaImportEvent> events = presenter.repository.events;
                        // May be null, in which case the picker event carries a null filter.
                        MediaScope callback = presenter.callback;
                        if (callback != null) {
                            cameraFilter = callback;
                            fallback = cameraFilter;
                        }
                        // The picker event is posted before the camera action is logged.
                        events.setValue(new MediaImportEvent.ShowCameraPicker(cameraFilter));
                        EventReporter cache = presenter.cache;
                        EventReporter.EventContext eventContext = presenter.localStore.createContext(presenter.repository.mediaFilter);
                        EventSource source = EventSource.CAMERA;
                        TemplateType templateType = TemplateType.MEDIA;
                        ((EventLogger) cache).logAction(eventContext, source, templateType, null, null);
                    }
                    return;
                }
            case 2:
                {
                    GalleryStateHolder holder = (GalleryStateHolder) target;
                    MediaListItem item = (MediaListItem) value;
                    MediatorLiveData<GalleryModel> mutableState = holder.mutableState;
                    Object current = mutableState.getValue();
                    if (current != null) {
                        GalleryModel model = (GalleryModel) current;
                        // A non-null item means something is selected. The scroll-to-top flag is
                        // carried over unchanged.
                        boolean hasSelection = item != null ? true : defaultFlag;
                        boolean scrollToTopBarVisible = model.scrollToTopBarVisible;
                        mutableState.setValue(new GalleryModel(hasSelection, scrollToTopBarVisible));
                    }
                    return;
                }
            case 3:
                {
                    SamplesDelegate samples = (SamplesDelegate) target;
                    SamplesBinder.Event event = (SamplesBinder.Event) value;
                    Objects.requireNonNull(SamplesDelegate.Companion);
                    kn.d_2.a_2 tree = kn.d_2.b;
                    int treeCount = kn.d_2.e;
                    // Only ToggleExpanded and SampleClicked are expected. Any other event type
                    // throws below.
                    if (event instanceof SamplesBinder.Event.ToggleExpanded) {
                        MutableLiveData<SampleSectionModel> sectionState = samples.sectionState;
                        Object current = sectionState.getValue();
                        if (current != null) {
                            SampleSectionModel model = (SampleSectionModel) current;
                            sectionState.setValue(SampleSectionModel.copy(model, !model.expanded, null, 2));
                        }
                        // Read back after the update. If there was no model, expanded reads as
                        // false and "hidden" is logged.
                        SampleSectionModel updated = samples.sectionState.getValue();
                        boolean expanded = updated != null && updated.expanded ? true : defaultFlag;
                        EventLogger logger = (EventLogger) samples.eventReporter;
                        if (expanded) {
                            Tracker tracker = logger.tracker;
                            LinkedHashMap params = new LinkedHashMap<>();
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent("sample_video_expanded", params, true);
                            AnalyticsEnvelope envelope = new AnalyticsEnvelope(analyticsEvent);
                            AnalyticsHooks.apply(envelope);
                            Map filtered = envelope.params;
                            AnalyticsEvent sentEvent = new AnalyticsEvent("sample_video_expanded", params, true);
                            tracker.dispatchFilteredEvent(new FilteredAnalyticsEvent(sentEvent, filtered));
                        } else {
                            Tracker tracker = logger.tracker;
                            LinkedHashMap params = new LinkedHashMap<>();
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent("sample_video_hidden", params, true);
                            AnalyticsEnvelope envelope = new AnalyticsEnvelope(analyticsEvent);
                            AnalyticsHooks.apply(envelope);
                            Map filtered = envelope.params;
                            AnalyticsEvent sentEvent = new AnalyticsEvent("sample_video_hidden", params, true);
                            tracker.dispatchFilteredEvent(new FilteredAnalyticsEvent(sentEvent, filtered));
                        }
                    } else {
                        if (!(event instanceof SamplesBinder.Event.SampleClicked)) {
                            throw new wa.b_2();
                        }
                        SamplesBinder.Event.SampleClicked clicked = (SamplesBinder.Event.SampleClicked) event;
                        MediaListItem.Sample sample = clicked.sample;
                        boolean selected = clicked.selected;
                        // Only a selecting click is logged, with the sample id and VIDEO content
                        // type.
                        if (selected) {
                            EventReporter reporter = samples.eventReporter;
                            EventReporter.EventContext eventContext = samples.localStore.createContext(samples.state.mediaFilter);
                            EventSource source = EventSource.SAMPLE;
                            TemplateType templateType = TemplateType.SAMPLE;
                            String sampleId = sample.id;
                            ContentType contentType = ContentType.VIDEO;
                            ((EventLogger) reporter).logAction(eventContext, source, templateType, sampleId, contentType);
                        }
                        ((MutableLiveData) samples.state.selectedMedia).setValue(selected ? sample : fallback);
                        // Runs for both selecting and deselecting clicks.
                        samples.finishSelection();
                    }
                    return;
                }
        }
    }
}
