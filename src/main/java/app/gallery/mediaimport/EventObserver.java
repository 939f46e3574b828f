/*
 * Feeds LiveData updates into screen state. The one handled kind, 2, reads target as a
 * GalleryStateHolder and value as the newly selected MediaListItem. It then republishes the
 * holder's GalleryModel with the selection flag set from whether an item is present, and keeps the
 * scroll-to-top flag. Other kinds return without effect.
 */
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
     * Fixed at construction, and onChanged switches on it, so it must match the real type stored
     * in target or the casts in the chosen case fail.
     */
    public final int kind;
    /**
     * The object that receives the update; its real type depends on kind, and for kind 2 it is a
     * GalleryStateHolder.
     */
    public final Object target;

    public EventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on each emission of the observed LiveData; because it ends in setValue, it must be
     * called on the main thread, as LiveData requires.
     */
    @Override
    public final void onChanged(Object value) {
        int i = kind;
        MediaScope cameraFilter = null;
        Object fallback = null;
        boolean defaultFlag = false;
        // Kinds without a case fall through the switch, and the update is dropped.
        switch (i) {
            case 2:
                {
                    // Both casts assume the pairing set up for kind 2; value may be null, which
                    // the cast lets through and which later means no selection.
                    GalleryStateHolder holder = (GalleryStateHolder) target;
                    MediaListItem item = (MediaListItem) value;
                    MediatorLiveData<GalleryModel> mutableState = holder.mutableState;
                    Object current = mutableState.getValue();
                    // With no model yet there is no scroll flag to copy, so the update is skipped
                    // rather than building a state from nothing.
                    if (current != null) {
                        GalleryModel model = (GalleryModel) current;
                        // A null item gives false through defaultFlag, and any item gives true.
                        boolean hasSelection = item != null ? true : defaultFlag;
                        boolean scrollToTopBarVisible = model.scrollToTopBarVisible;
                        // Builds a new model instead of changing the old one; for example, an old
                        // GalleryModel(false, true) with a non-null item becomes
                        // GalleryModel(true, true), so only the selection flag changes.
                        mutableState.setValue(new GalleryModel(hasSelection, scrollToTopBarVisible));
                    }
                    return;
                }
        }
    }
}
