/*
 * Fills the injected fields of each fragment type, one method per type. It draws singletons from
 * the app component, retained objects such as the timeline editor and editor state from the
 * activity-retained component, and the view-model factory from the activity component.
 * FragmentComponentImpl builds one instance per fragment, and that instance keeps the fragment,
 * which only the debug options screen uses. Many methods set only the analytics session manager.
 * The start, debug options, video editor, stories, PelnoVel and settings screens also get objects
 * built fresh on each call.
 */
package app.di2;

import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesPlaybackHelper;

import app.feed.main.MainFragment;
import app.observers.IxreRelErrorFragment;
import app.observers.IxreRelFragment;
import app.trace.StackTraceFilter;
import settings2.DebugOptionsFragment;
import settings2.PreferenceConfigurator;
import app.debug.settings.AbTestsPreferences;
import app.debug.settings.DialogsPreferences;
import app.debug.settings.EffectsPreferences;
import app.debug.settings.FeedPreferences;
import app.debug.settings.GeneralPreferences;
import app.debug.settings.UserRatingsPreferences;
import app.debug.settings.WhatsNewPreferences;
import app.editor.EditorFragment;
import app.gallery.mediaimport.MediaGalleryFragment;
import app.gdpr.GdprFragment;
import app.videoresult.flow.ShareVideoFragment;
import app.mask2.DataMapper;
import app.pelnovel.PelnoVelFragment;
import app.feed.DownloadPresetUseCase;
import app.personaldata.PersonalDataFragment;
import app.menu.RatingPrompt;
import app.onboarding2.OnboardingFragment;
import routing.AppRouter;
import app.settings2.SettingsFragment;
import app.feed.start.StartFragment;
import app.feed3.FeedFragment;
import app.feed.story.StoriesFragment;
import app.pelnovel.PelnoVelFragment2;
import app.whatsnew.WhatsNewFragment;
import feed.tutorial.FeedTutorialDialogFragment;

public final class FragmentInjector extends FragmentBase {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;
    public final MainActivityComponent activityImpl;
    /**
     * The fragment this component was built for; null if FragmentComponentImpl.build() ran before
     * fragment().
     */
    public final androidx.fragment.app.Fragment fragment;

    public FragmentInjector(AppComponent singletonImpl,
                            SingletonComponentImpl activityRetainedImpl,
                            MainActivityComponent activityImpl,
                            androidx.fragment.app.Fragment fragment,
                            Object viewModelModule) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
        this.fragment = fragment;
    }

    /**
     * Start screen: the analytics logger as sessionManager, the app event tracker as settings, and
     * a router built just for this fragment.
     */
    @Override
    public void registerStartFragment(StartFragment startFragment) {
        startFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        startFragment.settings = singletonImpl.appEventTrackerProvider.get();
        singletonImpl.debugSettings();
        AppComponent.createPreferenceHelper(singletonImpl);
        startFragment.router = new AppRouter();
    }

    @Override
    public void inject(MainFragment mainActionFragment) {
        // The main screen logs its screen views through the base's session manager, like the others.
        mainActionFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void onGalleryAction(MediaGalleryFragment galleryFragment) {
        galleryFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    /**
     * Delegates to the activity component, so fragment view models use the same 21 class keys;
     * that method rebuilds the key map on each call.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Share screen: shareTarget is the activity-retained TimelineEditor, which is created once per
     * retained component, so it is the same editor that every other get() on that component
     * returns.
     */
    @Override
    public void injectFragment(ShareVideoFragment logsInfoFragment) {
        logsInfoFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        logsInfoFragment.shareRepository = singletonImpl.shareAnalyticsTrackerProvider.get();
        singletonImpl.analyticsClient();
        logsInfoFragment.shareMethod = singletonImpl.flagHolderProvider.get();
        logsInfoFragment.shareTarget = activityRetainedImpl.timelineEditorProvider.get();
    }

    /**
     * Builds the debug screen's seven configurators; Guava's ImmutableSet.of takes the seventh
     * through its varargs array and iterates them in insertion order.
     */
    @Override
    public void injectDebugOptionsFragment(DebugOptionsFragment debugOptionsFragment) {
        // createSessionState() runs twice here, so the general and what's-new configurators get
        // separate EffectsConfig instances.
        debugOptionsFragment.configurators = com.google.common.collect.ImmutableSet.of(
                new GeneralPreferences(
                        AppComponent.createSettingsStore(singletonImpl),
                        singletonImpl.debugSettings(),
                        createSessionState()
                ),
                new EffectsPreferences(
                        singletonImpl.debugSettings()
                ),
                new AbTestsPreferences(
                        AppComponent.createPreferenceHelper(singletonImpl)
                ),
                new DialogsPreferences(
                        singletonImpl.createSettingsReader()
                ),
                new UserRatingsPreferences(
                        fragment,
                        singletonImpl.createSettingsReader(),
                        AppComponent.createSettingsStore(singletonImpl),
                        new RatingPrompt(singletonImpl.createSettingsReader(), AppComponent.createSettingsStore(singletonImpl)),
                        new StackTraceFilter()),
                new FeedPreferences(
                        singletonImpl.videoEffectsProvider.get(),
                        singletonImpl.feedRepositoryImplProvider.get(),
                        new DownloadPresetUseCase(
                                AppComponent.createDownloadPresetInteractor(singletonImpl),
                                AppComponent.createPresetsRepository(singletonImpl)
                        ),
                        singletonImpl.provideScopeProvider.get(),
                        singletonImpl.feedSettingsProvider.get()
                ),
                new PreferenceConfigurator[]{
                        new WhatsNewPreferences(
                                AppComponent.createWhatsNewPreferences(singletonImpl),
                                createSessionState()
                        )
                }
        );
    }

    /**
     * Privacy settings screen: the analytics logger plus the settings reader as its feature flags.
     */
    @Override
    public void inject(app.personaldata.SettingsFragment privacyFragment) {
        privacyFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        privacyFragment.featureFlags = singletonImpl.createSettingsReader();
    }

    /**
     * Builds a new EffectsConfig from the application context and the app scope on every call;
     * nothing caches it.
     */
    public final EffectsConfig createSessionState() {
        return new EffectsConfig(
                singletonImpl.getApplicationContext(),
                singletonImpl.provideScopeProvider.get()
        );
    }

    /**
     * Video editor screen. stateHolder comes from the activity-retained component, so fragments
     * recreated within the same retained scope get the same EditorStateHolder back; player,
     * lifecycleUtils and timelineTracker are new per injection.
     */
    @Override
    public void injectFragment(app.editor.VideoEditorFragment editorFragment) {
        editorFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        editorFragment.sourceFile = singletonImpl.videoEffectsProvider.get();
        // The result is not kept, but get() still makes sure the retained TimelineEditor exists,
        // building it from the original target file's duration the first time.
        activityRetainedImpl.timelineEditorProvider.get();
        editorFragment.presetHolder = singletonImpl.editorAnalyticsReporterProvider.get();
        // A fresh VideoFileSource over the original target file's absolute path, separate from the
        // one ProviderSwitch case 1 creates and releases.
        editorFragment.player = SingletonComponentImpl.createFileStore(activityRetainedImpl);
        editorFragment.videoSource = singletonImpl.assetFilterFactoryProvider.get();
        editorFragment.stateHolder = activityRetainedImpl.editorStateHolderProvider.get();
        editorFragment.menu = singletonImpl.debugSettings();
        editorFragment.gestureHintPreferences = singletonImpl.userPreferences();
        singletonImpl.appSettings();
        editorFragment.lifecycleUtils = new AppRouter();
        editorFragment.timelineTracker = new DataMapper();
    }

    /**
     * Each injection builds its own DownloadHelper and StoriesPlaybackHelper, both fed from the
     * download manager provider.
     */
    @Override
    public void onStoryEvent(StoriesFragment storyFragment) {
        storyFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        storyFragment.downloadHelper = new DownloadHelper(
                singletonImpl.downloadManagerProvider.get(),
                singletonImpl.resourceStorageProvider.get()
        );
        storyFragment.playbackHelper = new StoriesPlaybackHelper(
                singletonImpl.downloadManagerProvider.get(),
                singletonImpl.mediaSourceFactoryProvider.get()
        );
    }

    /**
     * Hands over the ExoPlayer provider itself rather than an instance, so the fragment decides
     * when, and how often, to call get().
     */
    @Override
    public void onAttached(FeedFragment startPreviewFragment) {
        startPreviewFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        startPreviewFragment.playerProvider = singletonImpl.provideExoPlayerProvider;
    }

    @Override
    public void inject(IxreRelFragment ixreRelFragment) {
        ixreRelFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void handle(IxreRelErrorFragment ixreRelErrorFragment) {
        ixreRelErrorFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void injectFragment(PersonalDataFragment personalDataFragment) {
        personalDataFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    /**
     * The tutorial dialog receives nothing.
     */
    @Override
    public void inject(FeedTutorialDialogFragment yourDataFragment) {

    }

    @Override
    public void attachTo(PelnoVelFragment2 surveyQuestionFragment) {
        surveyQuestionFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void inject(OnboardingFragment repostCategoryFragment) {
        repostCategoryFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void inject3(app.ui.base.BaseSettingsFragment blankFragment) {
        blankFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void onFragmentAttached(PelnoVelFragment pelnoVelFragment) {
        pelnoVelFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        pelnoVelFragment.router = new AppRouter();
    }

    /**
     * Settings screen: watermark preferences and the analytics navigator come from the app
     * component, plus a no-argument StackTraceFilter, which holds version strings in its fields
     * instead of frame filters.
     */
    @Override
    public void onSettingsAttached(SettingsFragment settingsFragment) {
        settingsFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
        settingsFragment.watermarkPrefs = singletonImpl.watermarkPrefs.get();
        settingsFragment.navigator = singletonImpl.settingsAnalyticsProvider.get();
        singletonImpl.createSettingsReader();
        settingsFragment.headerInfo = new StackTraceFilter();
    }

    @Override
    public void inject(WhatsNewFragment whatsNewFragment) {
        whatsNewFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void inject(GdprFragment gdprFragment) {
        // Its base screen logs each resume through the injected analytics.
        gdprFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    @Override
    public void inject(EditorFragment editorPreviewFragment) {
        editorPreviewFragment.sessionManager = singletonImpl.analyticsEventLoggerProvider.get();
    }

    /**
     * The directory picker has no fields to inject.
     */
    @Override
    public void inject2(app.gallery.picker.DirectoryPickerFragment directoryPickerFragment) {

    }

    /**
     * The rate-us sheet has no fields to inject.
     */
    @Override
    public void injectRateUsFragment(rateus.RateUsFragment rateUsFragment) {

    }
}
