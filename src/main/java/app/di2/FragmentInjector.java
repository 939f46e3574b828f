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

/**
 * Field injection for every fragment type. Providers are read at injection time, so scoped ones
 * hand out the shared instance and unscoped ones a new instance.
 */
public final class FragmentInjector extends FragmentBase {
    public final AppComponent singletonImpl;
    public final SingletonComponentImpl activityRetainedImpl;
    public final MainActivityComponent activityImpl;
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

    @Override
    public void registerStartFragment(StartFragment startFragment) {
        startFragment.sessionManager = singletonImpl.sessionManager.get();
        startFragment.settings = singletonImpl.playbackState.get();
        // These two results are discarded. Only the work of building them remains, so dropping the
        // calls changes when that work runs.
        singletonImpl.createSecureStorage();
        AppComponent.createPreferenceHelper(singletonImpl);
        startFragment.router = new AppRouter();
    }

    /**
     * This fragment has no fields to inject.
     */
    @Override
    public void inject(MainFragment mainActionFragment) {
        // The main screen logs its screen views through the base's session manager, like the others.
        mainActionFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void onGalleryAction(MediaGalleryFragment galleryFragment) {
        galleryFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    /**
     * Fragments use the activity's view-model key list, which is rebuilt on each call.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(ShareVideoFragment logsInfoFragment) {
        logsInfoFragment.sessionManager = singletonImpl.sessionManager.get();
        logsInfoFragment.shareRepository = singletonImpl.reportSender.get();
        // The result is discarded; the call runs only for the work of building it.
        singletonImpl.createAnalyticsTracker();
        logsInfoFragment.shareMethod = singletonImpl.themeStore.get();
        // Shares the scoped timeline editor with the editor fragment.
        logsInfoFragment.shareTarget = activityRetainedImpl.timelineEditorProvider.get();
    }

    @Override
    public void injectDebugOptionsFragment(DebugOptionsFragment debugOptionsFragment) {
        // Six configurators go as separate arguments and WhatsNewPreferences goes in the trailing
        // array. createSessionState() runs twice, so the general and what's-new preferences hold
        // separate EffectsConfig instances.
        debugOptionsFragment.configurators = com.google.common.collect.ImmutableSet.of(
                new GeneralPreferences(
                        AppComponent.provideSettingsStore(singletonImpl),
                        singletonImpl.createSecureStorage(),
                        createSessionState()
                ),
                new EffectsPreferences(
                        singletonImpl.createSecureStorage()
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
                        AppComponent.provideSettingsStore(singletonImpl),
                        new RatingPrompt(singletonImpl.createSettingsReader(), AppComponent.provideSettingsStore(singletonImpl)),
                        new StackTraceFilter()),
                new FeedPreferences(
                        singletonImpl.videoEffects.get(),
                        singletonImpl.syncManager.get(),
                        new DownloadPresetUseCase(
                                AppComponent.createSyncScheduler(singletonImpl),
                                AppComponent.createEffectsViewModel(singletonImpl)
                        ),
                        singletonImpl.appScope.get(),
                        singletonImpl.localSettings.get()
                ),
                new PreferenceConfigurator[]{
                        new WhatsNewPreferences(
                                AppComponent.createAppSettings(singletonImpl),
                                createSessionState()
                        )
                }
        );
    }

    @Override
    public void inject(app.personaldata.SettingsFragment privacyFragment) {
        privacyFragment.sessionManager = singletonImpl.sessionManager.get();
        privacyFragment.featureFlags = singletonImpl.createSettingsReader();
    }

    /**
     * Returns a new EffectsConfig on every call, and nothing is cached.
     */
    public final EffectsConfig createSessionState() {
        return new EffectsConfig(
                singletonImpl.getApplicationContext(),
                singletonImpl.appScope.get()
        );
    }

    @Override
    public void injectFragment(app.editor.VideoEditorFragment editorFragment) {
        editorFragment.sessionManager = singletonImpl.sessionManager.get();
        editorFragment.sourceFile = singletonImpl.videoEffects.get();
        // The result is discarded, but the timeline editor is scoped. The first get() builds it
        // and reads the target video's duration, so removing this call moves that work to the next
        // caller.
        activityRetainedImpl.timelineEditorProvider.get();
        editorFragment.presetHolder = singletonImpl.featureLoader.get();
        // Each injection gets a new VideoFileSource over the original target file, separate from
        // the one the timeline editor released.
        editorFragment.player = SingletonComponentImpl.createFileStore(activityRetainedImpl);
        editorFragment.videoSource = singletonImpl.adsConfig.get();
        editorFragment.stateHolder = activityRetainedImpl.editorStateHolderProvider.get();
        editorFragment.menu = singletonImpl.createSecureStorage();
        editorFragment.gestureHintPreferences = singletonImpl.userPreferences();
        singletonImpl.createNavigationHelper();
        editorFragment.lifecycleUtils = new AppRouter();
        editorFragment.timelineTracker = new DataMapper();
    }

    @Override
    public void onStoryEvent(StoriesFragment storyFragment) {
        storyFragment.sessionManager = singletonImpl.sessionManager.get();
        storyFragment.downloadHelper = new DownloadHelper(
                singletonImpl.downloadManager.get(),
                singletonImpl.dataSourceFactory.get()
        );
        storyFragment.playbackHelper = new StoriesPlaybackHelper(
                singletonImpl.downloadManager.get(),
                singletonImpl.mediaSourceFactory.get()
        );
    }

    @Override
    public void onAttached(FeedFragment startPreviewFragment) {
        startPreviewFragment.sessionManager = singletonImpl.sessionManager.get();
        // Reads the field directly rather than through a provider, so the fragment gets whatever
        // it holds at injection time.
        startPreviewFragment.playerProvider = singletonImpl.player;
    }

    @Override
    public void inject(IxreRelFragment ixreRelFragment) {
        ixreRelFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void handle(IxreRelErrorFragment ixreRelErrorFragment) {
        ixreRelErrorFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void injectFragment(PersonalDataFragment personalDataFragment) {
        personalDataFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void inject(FeedTutorialDialogFragment yourDataFragment) {

    }

    @Override
    public void attachTo(PelnoVelFragment2 surveyQuestionFragment) {
        surveyQuestionFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void inject(OnboardingFragment repostCategoryFragment) {
        repostCategoryFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void inject3(app.ui.base.BaseSettingsFragment blankFragment) {
        blankFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void onFragmentAttached(PelnoVelFragment pelnoVelFragment) {
        pelnoVelFragment.sessionManager = singletonImpl.sessionManager.get();
        pelnoVelFragment.router = new AppRouter();
    }

    @Override
    public void onSettingsAttached(SettingsFragment settingsFragment) {
        settingsFragment.sessionManager = singletonImpl.sessionManager.get();
        settingsFragment.watermarkPrefs = singletonImpl.watermarkPrefs.get();
        settingsFragment.navigator = singletonImpl.pushController.get();
        singletonImpl.createSettingsReader();
        // This no-arg instance holds version strings in place of filters, and it returns traces of
        // up to 174 frames unchanged.
        settingsFragment.headerInfo = new StackTraceFilter();
    }

    @Override
    public void inject(WhatsNewFragment whatsNewFragment) {
        whatsNewFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void inject(GdprFragment gdprFragment) {
        // Its base screen logs each resume through the injected analytics.
        gdprFragment.sessionManager = singletonImpl.sessionManager.get();
    }

    @Override
    public void inject(EditorFragment editorPreviewFragment) {
        editorPreviewFragment.sessionManager = singletonImpl.sessionManager.get();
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
