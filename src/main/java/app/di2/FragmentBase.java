/*
 * Abstract supertype for the fragment-scoped component, gathering the per-feature fragment
 * injector and listener interfaces with Hilt's FragmentComponent and its view-model factory entry
 * point. Its concrete subclass FragmentInjector supplies the injection methods, so one object
 * built per fragment can be cast to whichever of these interfaces a fragment needs. Because that
 * subclass is final and concrete, any interface added here needs its abstract methods implemented
 * there.
 */
package app.di2;

import app.feed.main.MainFragmentInjector;
import app.observers.IxreRelListener;
import app.observers.IxreRelInjector;
import settings2.DebugOptionsFragmentInjector;
import app.editor.EditorFragmentInjector;
import app.feed.story.StoryEventListener;
import app.gallery.mediaimport.MediaGalleryCallback;
import app.gdpr.GdprInjector;
import app.gallery.picker.DirectoryPickerComponent;
import app.onboarding2.OnboardingInjector;
import app.personaldata.PersonalDataFragmentInjector;
import app.personaldata.SettingsInjector;
import rateus.RateUsFragmentInjector;
import app.settings2.SettingsAttachListener;
import app.feed.start.StartFragmentCallback;
import app.feed3.FeedFragmentListener;
import feed.tutorial.FeedTutorialInjector;
import app.pelnovel.SurveyFragmentListener;
import app.pelnovel.PelnoVelListener;

public abstract class FragmentBase
        implements DebugOptionsFragmentInjector,
        IxreRelListener,
        IxreRelInjector,
        RateUsFragmentInjector,
        EditorFragmentInjector,
        app.editor.FragmentInjector,
        FeedFragmentListener,
        OnboardingInjector,
        StartFragmentCallback,
        StoryEventListener,
        FeedTutorialInjector,
        MediaGalleryCallback,
        GdprInjector,
        app.whatsnew.FragmentInjector,
        app.ui.base.FragmentInjector,
        SurveyFragmentListener,
        PelnoVelListener,
        MainFragmentInjector,
        SettingsAttachListener,
        SettingsInjector,
        PersonalDataFragmentInjector,
        app.videoresult.flow.FragmentInjector,
        DirectoryPickerComponent,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
