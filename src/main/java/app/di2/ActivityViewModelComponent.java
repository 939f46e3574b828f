/*
 * Builds the view models for one activity scope and hands them out by class name for Dagger-style
 * injection. The constructor creates one ViewModelFactory per numeric id, and each factory holds
 * this component, the application component and the singleton component. viewModelProviders
 * publishes the view-model ids as a map keyed by fully qualified class name. A factory's get()
 * switches on its id and builds the object from providers on the two outer components and from the
 * create helpers here, which return a new object on every call. Only the MediaImportState id is
 * cached, once per component, and no get() may run before the constructor returns, because
 * factories read this component's fields lazily.
 */
package app.di2;

import app.feature.support.SystemClock;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.velbero.app.feature.ixrerel.ui.IxreRelErrorViewModel;
import com.velbero.app.feature.ixrerel.ui.IxreRelViewModel;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.feed.FeedViewModel;
import com.velbero.app.feature.feed.ui.main.MainViewModel;
import com.velbero.app.feature.feed.ui.start.StartViewModel;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;
import com.velbero.app.feature.feedback.ui.FeedbackViewModel;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;
import com.velbero.app.feature.gallery.ui.picker.DirectoryPickerViewModel;
import com.velbero.app.feature.gdpr.ui.GdprViewModel;
import com.velbero.app.feature.onboarding.ui.OnboardingViewModel;
import com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel;
import com.velbero.app.feature.pelnovel.ui.PelnoVelViewModel;
import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel;
import com.velbero.app.feature.settings.ui.main.SettingsViewModel;
import com.velbero.app.feature.settings.ui.privacy.PersonalDataViewModel;
import com.velbero.app.feature.videoresult.ui.ShareVideoViewModel;
import com.velbero.app.feature.whatsnew.ui.WhatsNewViewModel;
import com.velbero.app.main.ui.MainActivityViewModel;
import com.velbero.app.main.ui.update.AppUpdateViewModel;
import com.velbero.jni.EffectsHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import kotlin.NoWhenBranchMatchedException;

import app.ixrerel.IxreRelRepository;
import app.ixrerel.EventLogger;
import app.birthdate.AgeVerifier;
import client.AnalyticsClient;
import app.assets.AssetReader;
import settings.Scaler;
import settings.LocalizedSettings;
import app.data.repository.EffectsRepositoryImpl;
import app.download.data.DownloadResourcesInteractorImpl;
import config3.ContentSettings;
import app.context.ContextSettings;
import app.coroutines.DispatcherProvider;
import app.device.DeviceInfoProvider;
import app.deviceprofile.DeviceProfiler;
import app.editor.EditorStateHolder;
import app.editor.EditorUiFactory;
import app.editor.SaveVideoViewModelDelegate;
import app.mask.MaskSettingsViewModelDelegate;
import app.editor2.EditViewModelDelegate;
import app.tabs.BottomTabBarViewModelDelegate;
import app.editor3.EffectViewModel;
import adjust.EffectsPresenter;
import ui.EffectsViewModelDelegate;
import app.feature.filters.EffectsViewModel;
import app.player.PlayerViewModelDelegate;
import app.effects2.SourceType;
import app.editor.options.EditorOptionsViewModelDelegate;
import app.ui.settings.EffectSettingsViewModelDelegate;
import editor.timeline.TimelineViewModelDelegate;
import app.editor.toolbar.EditorToolbarViewModel;
import app.data.repository.ControlSettings;
import app.effects.TaskRunner;
import app.effects.usecase.DownloadEffectResourcesInteractorImpl;
import app.dispatch.GetCollectionsUseCase;
import app.effects.usecase.GetPresetUseCase;
import app.dispatch.GetPresetsUseCase;
import app.errors.ErrorHandler;
import app.features.FeatureFlags;
import analytics3.EditorAnalyticsReporter;
import analytics3.FilterEventTracker;
import app.feed2.FeedController;
import app.feed2.FeedState;
import app.feed2.TextPlaceholderProvider;
import app.startheader.StartHeaderViewModel;
import app.feedback.FeedbackRepository;
import app.gl2.VideoSource;
import app.gallery2.MediaViewModelDelegate;
import app.gallery.data.SampleListRepository;
import app.gallery.importer.MediaImporter;
import app.format.ContentTypeMapper;
import app.observe.AlbumViewModel;
import app.gallery.mediaimport.MediaImportDelegate;
import app.gallery.mediaimport.MediaImportState;
import app.gallery.navigation.GalleryNavigator;
import app.presets2.PresetsViewModel;
import app.gallery.source.SampleListSource;
import app.imageprocessing.FilterFactoryImpl;
import app.render.GlImageProcessor;
import app.render.GlImageRenderer;
import app.items.ItemsSource;
import analytics3.DeviceLanguageProvider;
import app.properties.ProjectPropertiesSource;
import app.nativebridge.EffectsBridge;
import app.pipeline.Pipeline;
import app.pipeline2.PreviewPipeline;
import app.provider.ProviderHolder;
import app.preferences.NetworkInfo;
import app.preferences.SettingsReader;
import app.settings.VideoEditorPreferences;
import app.processing.ProcessorHolder;
import app.project.Refresher;
import app.quality.QualitySelector;
import app.rating.ShareSettings;
import app.render.AudioRenderer;
import app.render.EffectRenderer;
import app.render.FrameRenderer;
import app.editor.data.EditorProcessorModule;
import app.review.AppReviewHelper;
import app.presets.PresetsRepositoryImpl;
import app.session.SessionManager;
import app.settings.cache.CachedSettings;
import app.effects.VideoEffects;
import app.download2.DownloadAllResourcesUseCase;
import app.download2.KeyRegistry;
import app.sync.SyncManager;
import app.whatsnew.WhatsNewLoader;
import effects.EffectsTracker;
import th.StateHolder;
import th.FlagHolder;
import th.TimelineEditor;
import app.download.event.ResourceHolder;
import app.update.ui.AppUpdateController;
import app.feed.DownloadPresetResourcesUseCase;
import app.feed.DownloadPresetUseCase;
import app.usecase.SessionCounterUseCase;
import app.data.datacollection.UserDataInteractorImpl;

/**
 * Supplies ViewModelBase with its viewModelProviders map. The provider fields stay public so the
 * factories can reach them through their owner reference, which is how the cached MediaImportState
 * and the GlImageProcessor provider get shared.
 */
public final class ActivityViewModelComponent extends ViewModelBase {
    /**
     * Application-wide component. The constructor passes this same reference to every factory it
     * creates, so in those factories appComponent and owner.appComponent are one object.
     */
    public final AppComponent appComponent;
    /**
     * A field initializer runs before the constructor body, so this already points at the new
     * object when the factories below capture it as their owner.
     */
    public final ActivityViewModelComponent selfreference=this;
    /**
     * Singleton-level component, passed to each factory as viewModelComponent. For every factory
     * built in this constructor, that field and owner.componentHolder name the same object, so the
     * cases that use either spelling reach identical providers.
     */
    public final SingletonComponentImpl componentHolder;

    /**
     * View-model factory fields cover ids 0 to 22 except 10 and 12. None of them is wrapped in a
     * cache, so every get() on them returns a newly built view model.
     */
    public Provider<IxreRelErrorViewModel> ixreRelErrorViewModelProvider;
    public Provider<IxreRelViewModel> ixreRelViewModelProvider;
    public Provider<AppUpdateViewModel> appUpdateViewModelProvider;
    public Provider<DirectoryPickerViewModel> directoryPickerViewModelProvider;
    public Provider<FeedViewModel> feedViewModelProvider;
    public Provider<FeedbackViewModel> feedbackViewModelProvider;
    public Provider<GdprViewModel> gdprViewModelProvider;
    public Provider<MainActivityViewModel> mainActivityViewModelProvider;
    public Provider<MainViewModel> mainViewModelProvider;
    /**
     * Editor view model factory, id 9. It has by far the largest dependency graph, and it is the
     * only case that also uses this component's transcoderProvider and its create helpers for
     * TaskRunner, EditorUiFactory and Refresher.
     */
    public Provider<MasterViewModel> masterViewModelProvider;
    /**
     * Gallery factory, id 11. Every build reads sessionStoreProvider through the owner, so that
     * field must be set before the first get().
     */
    public Provider<MediaGalleryViewModel> mediaGalleryViewModelProvider;
    public Provider<PelnoVelHostViewModel> pelnoVelHostViewModelProvider;
    public Provider<PelnoVelViewModel> pelnoVelViewModelProvider;
    public Provider<OnboardingViewModel> onboardingViewModelProvider;
    public Provider<PersonalDataViewModel> personalDataViewModelProvider;
    public Provider<RateUsDialogViewModel> rateUsDialogViewModelProvider;
    public Provider<SettingsViewModel> settingsViewModelProvider;
    public Provider<ShareVideoViewModel> shareVideoViewModelProvider;
    public Provider<StartViewModel> startViewModelProvider;
    public Provider<StoriesViewModel> storiesViewModelProvider;
    public Provider<WhatsNewViewModel> whatsNewViewModelProvider;

    /**
     * Id 10 is kept out of the public map and used by factories only. Every get() builds a new
     * GlImageProcessor, so the editor case gets a fresh instance from get(), while ProcessorHolder
     * receives the provider itself rather than an instance.
     */
    public Provider<GlImageProcessor> transcoderProvider;
    /**
     * Id 12 sits behind DoubleCheck. The first get() creates the MediaImportState, and every later
     * get() on this component returns that same object, no matter which factory asks.
     */
    public Provider<MediaImportState> sessionStoreProvider;


    /**
     * Only stores the two components and builds the factories. It creates no view model, so all
     * dependency resolution waits until some factory's get() is called.
     */
    public ActivityViewModelComponent(AppComponent appComponent, SingletonComponentImpl componentHolder, SavedStateHandle savedstate, dagger.hilt.android.ViewModelLifecycle arbuilder, Object savedstateregistry){
        this.appComponent=appComponent;
        this.componentHolder=componentHolder;
        // The last argument selects the branch in ViewModelFactory.get(). A mismatch between that
        // id and the field's type parameter is not caught here. Because the cast to T is erased,
        // it surfaces as a ClassCastException where the result is used.
        this.ixreRelErrorViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,0);
        this.ixreRelViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,1);
        this.appUpdateViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,2);
        this.directoryPickerViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,3);
        this.feedViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,4);
        this.feedbackViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,5);
        this.gdprViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,6);
        this.mainActivityViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,7);
        this.mainViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,8);
        // This factory is assigned ahead of the editor factory, but the order is not required.
        // Factories read owner fields only inside get(), so any assignment order works as long as
        // no get() runs before the constructor ends.
        this.transcoderProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,10);
        this.masterViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,9);
        // Bare factory for id 12. It is not stored in a field and is used only as the input to the
        // caching wrapper below, so no code path calls it directly.
        Provider<MediaImportState>p1=new ViewModelFactory<>(appComponent,componentHolder,selfreference,12);
        // the gallery delegates share one MediaImportState per component
        this.sessionStoreProvider=DoubleCheck.provider(p1);
        // Gallery factory. Its cases read this.owner.sessionStoreProvider, which is set on the
        // line above, so the field is ready by the time any get() can run.
        this.mediaGalleryViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,11);
        // Ids 13 and 14 form the host and child view models of one feature. Both read
        // pelnoVelStateProvider from the singleton component.
        this.pelnoVelHostViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,13);
        this.pelnoVelViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,14);
        this.onboardingViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,15);
        this.personalDataViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,16);
        this.rateUsDialogViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,17);
        this.settingsViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,18);
        this.shareVideoViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,19);
        this.startViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,20);
        this.storiesViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,21);
        // Highest id in use. A factory built with any id above 22, or below 0, throws
        // AssertionError from get().
        this.whatsNewViewModelProvider=new ViewModelFactory<>(appComponent,componentHolder,selfreference,22);


    }

    /**
     * Provider<FeedViewModel> and the other typed fields are not subtypes of Provider<ViewModel>
     * under Java generics. The raw casts below, together with these suppressions, are what let
     * them go into one map.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> viewModelProviders() {
        // Has twenty-one entries, one per view-model factory; ids 10 and 12 are left out because
        // they build helpers, not view models. The keys are class names written as string
        // literals, so they do not follow a rename or package move of the class. Each call builds
        // a new immutable map. Guava's build() throws IllegalArgumentException on a duplicate key,
        // and the expected size is only a capacity hint.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(21)
                .put("com.velbero.app.feature.ixrerel.ui.IxreRelErrorViewModel", (Provider) ixreRelErrorViewModelProvider)
                .put("com.velbero.app.feature.ixrerel.ui.IxreRelViewModel", (Provider) ixreRelViewModelProvider)
                .put("com.velbero.app.main.ui.update.AppUpdateViewModel", (Provider) appUpdateViewModelProvider)
                .put("com.velbero.app.feature.gallery.ui.picker.DirectoryPickerViewModel", (Provider) directoryPickerViewModelProvider)
                .put("com.velbero.app.feature.feed.ui.feed.FeedViewModel", (Provider) feedViewModelProvider)
                .put("com.velbero.app.feature.feedback.ui.FeedbackViewModel", (Provider) feedbackViewModelProvider)
                .put("com.velbero.app.feature.gdpr.ui.GdprViewModel", (Provider) gdprViewModelProvider)
                .put("com.velbero.app.main.ui.MainActivityViewModel", (Provider) mainActivityViewModelProvider)
                .put("com.velbero.app.feature.feed.ui.main.MainViewModel", (Provider) mainViewModelProvider)
                .put("com.velbero.app.feature.editor.ui.MasterViewModel", (Provider) masterViewModelProvider)
                .put("com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel", (Provider) mediaGalleryViewModelProvider)
                .put("com.velbero.app.feature.pelnovel.ui.PelnoVelHostViewModel", (Provider) pelnoVelHostViewModelProvider)
                .put("com.velbero.app.feature.pelnovel.ui.PelnoVelViewModel", (Provider) pelnoVelViewModelProvider)
                .put("com.velbero.app.feature.onboarding.ui.OnboardingViewModel", (Provider) onboardingViewModelProvider)
                .put("com.velbero.app.feature.settings.ui.privacy.PersonalDataViewModel", (Provider) personalDataViewModelProvider)
                .put("com.velbero.app.feature.rateus.ui.RateUsDialogViewModel", (Provider) rateUsDialogViewModelProvider)
                .put("com.velbero.app.feature.settings.ui.main.SettingsViewModel", (Provider) settingsViewModelProvider)
                .put("com.velbero.app.feature.videoresult.ui.ShareVideoViewModel", (Provider) shareVideoViewModelProvider)
                .put("com.velbero.app.feature.feed.ui.start.StartViewModel", (Provider) startViewModelProvider)
                .put("com.velbero.app.feature.feed.ui.story.StoriesViewModel", (Provider) storiesViewModelProvider)
                .put("com.velbero.app.feature.whatsnew.ui.WhatsNewViewModel", (Provider) whatsNewViewModelProvider)
                .build();
    }

    /**
     * Builds a new TaskRunner on every call, from the disabled-effects loader, the debug settings
     * and the shared SystemClock instance. The editor case calls this three times, so its two
     * GetCollectionsUseCase objects and its GetPresetsUseCase each get their own runner.
     */
    public final TaskRunner createTaskRunner() {
        return new TaskRunner(appComponent.providePipelineConfigDisabledEffectsLoaderProvider.get(), appComponent.debugSettings(), SystemClock.INSTANCE);
    }

    /**
     * Each call makes a new ContentTypeMapper from the application context. The directory picker
     * and three of the gallery's inner parts each receive a separate one.
     */
    public final ContentTypeMapper createPermissionChecker() {
        return new ContentTypeMapper(appComponent.getApplicationContext());
    }

    /**
     * Returns a new EditorUiFactory on every call. The editor case calls this for six of its
     * delegates, so none of them share an instance.
     */
    public final EditorUiFactory createVideoExporter() {
        Context context = appComponent.getApplicationContext();
        // The LocalizedSettings is built per call from the application context and debug settings,
        // so each exporter gets its own.
        LocalizedSettings capabilities = new LocalizedSettings(appComponent.getApplicationContext(), appComponent.debugSettings());
        return new EditorUiFactory(context, capabilities);
    }

    /**
     * Creates a new Refresher on every call, combining the singleton component's editor state
     * holder and timeline editor with the app-wide editor analytics reporter. The editor case
     * calls this three times: for the save delegate, for the player delegate, and for
     * MasterViewModel itself.
     */
    public final Refresher createProjectRepository() {
        return new Refresher(componentHolder.editorStateHolderProvider.get(), componentHolder.timelineEditorProvider.get(), appComponent.editorAnalyticsReporterProvider.get());
    }

    /**
     * Creates the view model or shared dependency selected by {@code providerId}.
     */
    public static final class ViewModelFactory<T> implements Provider<T>{

        /**
         * For factories created by the owning constructor, this is the same object as
         * owner.appComponent.
         */
        public final AppComponent appComponent;
        /**
         * Holds the owner's componentHolder, so the cases can use viewModelComponent and
         * owner.componentHolder interchangeably.
         */
        public final SingletonComponentImpl viewModelComponent;
        /**
         * Back reference to the owner, used for the create helpers and for its two provider
         * fields. It is read only inside get(), never in this constructor.
         */
        public final ActivityViewModelComponent owner;
        /**
         * Fixed when the factory is created. It selects one switch branch of get() for the whole
         * life of this factory.
         */
        public final int providerId;

        /**
         * Stores its arguments and nothing else. No dependency is read until get() is called.
         */
        public ViewModelFactory(AppComponent appComponent,SingletonComponentImpl viewModelComponent,ActivityViewModelComponent owner,int providerId){
            this.appComponent=appComponent;
            this.viewModelComponent=viewModelComponent;
            this.owner=owner;
            this.providerId=providerId;
        }



        /**
         * Dispatches on providerId and builds the result anew on each call; nothing is cached in
         * this method. Caching comes only from wrappers such as the DoubleCheck around id 12, and
         * from however the outer components scope their own providers.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get(){
            switch(providerId){
                // Error-screen view model. It gets a repository built from the application context
                // and location provider, a new AgeVerifier, and an EventLogger given the processor
                // hub and the constant 0.
                case 0:{
                    IxreRelRepository repository=new IxreRelRepository(appComponent.getApplicationContext(),appComponent.locationProvider.get());
                    AgeVerifier verifier=new AgeVerifier();
                    EventLogger logger=new EventLogger(appComponent.provideProcessorHubProvider.get(),0);
                    return (T)new IxreRelErrorViewModel(repository,verifier,logger);
                }
                // Uses the same kinds of repository and verifier as id 0, plus a SettingsReader.
                // All of them are newly constructed here, so nothing is shared with a view model
                // built by id 0.
                case 1:{
                    IxreRelRepository repository=new IxreRelRepository(appComponent.getApplicationContext(),appComponent.locationProvider.get());
                    AgeVerifier verifier=new AgeVerifier();
                    SettingsReader userPreferences=appComponent.createSettingsReader();
                    EventLogger logger2=new EventLogger(appComponent.provideProcessorHubProvider.get(),0);
                    IxreRelViewModel instance =new IxreRelViewModel(repository,verifier,userPreferences,logger2);
                    return (T)instance;
                }

                // Update prompt. It combines the app update controller with the NetworkInfo value
                // returned by appSettings().
                case 2:{
                    AppUpdateController appUpdateController = appComponent.appUpdateControllerProvider.get();
                    NetworkInfo appSettings = appComponent.appSettings();
                    AppUpdateViewModel instance = new AppUpdateViewModel(appUpdateController, appSettings);
                    return (T)instance;
                }

                // Directory picker. It wraps the singleton sample list repository in a new
                // SampleListSource. Its EventLogger comes from the singleton component's static
                // createRetryPolicy helper rather than from a direct constructor call.
                case 3: {
                    SampleListRepository sampleListRepository = this.owner.componentHolder.sampleListRepositoryProvider.get();
                    SampleListSource sampleListSource = new SampleListSource(sampleListRepository);
                    ContentTypeMapper contentTypeMapper = this.owner.createPermissionChecker();
                    EventLogger eventLogger = SingletonComponentImpl.createRetryPolicy(viewModelComponent);
                    return (T)new DirectoryPickerViewModel(sampleListSource,contentTypeMapper,eventLogger);
                }

                // Feed screen. The header view model and FeedViewModel both take feedStateProvider
                // from the singleton component, once reached through viewModelComponent and once
                // through owner.componentHolder. feedRepositoryImplProvider is read twice: once
                // wrapped in ItemsSource and once passed directly.
                case 4:
                    return (T) new FeedViewModel(
                            viewModelComponent.feedStateProvider.get(),

                            new StartHeaderViewModel(
                                    this.owner.componentHolder.feedStateProvider.get(),
                                    this.owner.appComponent.analyticsClient(),
                                    this.owner.appComponent.createSettingsReader()
                            ),
                            new ItemsSource(this.owner.appComponent.feedRepositoryImplProvider.get()),

                            this.appComponent.feedRepositoryImplProvider.get(),
                            new TextPlaceholderProvider(this.owner.appComponent.getApplicationContext()),

                            this.appComponent.downloadManagerProvider.get(),
                            this.appComponent.feedSettingsProvider.get(),
                            AppComponent.createContextSettings(this.appComponent),

                            this.viewModelComponent.feedControllerProvider.get()
                    );
                // Feedback screen. The repository pairs the messages API with the user id, and
                // ResourceHolder gets the processor hub together with the constant 2.
                case 5:
                    return (T) new FeedbackViewModel(
                            new FeedbackRepository(
                                    this.owner.appComponent.messagesApiProvider.get() ,
                                    this.owner.appComponent.userIdProvider()
                            ),
                            this.appComponent.appSettings(),
                            new ResourceHolder(this.owner.appComponent.provideProcessorHubProvider.get(), 2)
                    );

                // Consent view model, built from the remote config fetcher, app settings, a
                // settings reader, and an EventLogger given the constant 2.
                case 6:
                    return (T) new GdprViewModel(
                            this.appComponent.remoteConfigFetcherProvider.get(),
                            this.appComponent.appSettings(),
                            this.appComponent.createSettingsReader(),
                            new EventLogger(this.appComponent.provideProcessorHubProvider.get(), 2)
                    );
                // Activity-level view model. SessionCounterUseCase gets the shared SystemClock
                // instance, DeviceInfoProvider gets a DispatcherProvider of its own, and
                // InstalledAppsStore reads the shared preferences from the app component.
                // createSettingsReader is called twice here: once inside the counter and once as a
                // direct argument.
                case 7:
                    return (T) new MainActivityViewModel(
                            this.appComponent.appConfigComponentProvider.get(),
                            this.appComponent.downloadAllResourcesUseCaseProvider.get(),
                            new SessionCounterUseCase(
                                    this.owner.appComponent.createSettingsReader(),
                                    SystemClock.INSTANCE
                            ),
                            new DeviceInfoProvider(
                                    this.viewModelComponent.appComponent.getApplicationContext(),
                                    new DispatcherProvider()
                            ),
                            this.appComponent.appSettings(),
                            this.appComponent.createSettingsReader(),
                            this.appComponent.analyticsEventLoggerProvider.get(),
                            this.appComponent.analyticsClient(),
                            new app.main.InstalledAppsStore(this.appComponent.sharedPreferencesProvider.get()),
                            this.appComponent.headphonesPlugStatusProvider.get()
                    );

                // Main feed host. WhatsNewLoader is built here from the application's
                // AssetManager, the app config, an asset reader and the what's-new preferences, so
                // each MainViewModel gets its own loader.
                case 8:
                    return (T) new MainViewModel(
                            this.viewModelComponent.feedStateProvider.get(),
                            this.appComponent.appSettings(),
                            this.appComponent.debugSettings(),
                            new WhatsNewLoader(
                                    this.owner.appComponent.getApplicationContext().getAssets(),
                                    this.owner.appComponent.appConfigComponentProvider.get(),
                                    AppComponent.createAssetReader(this.owner.appComponent),
                                    AppComponent.createWhatsNewPreferences(this.owner.appComponent)
                            ),
                            this.appComponent.downloadAllResourcesUseCaseProvider.get()
                    );

                // Editor view model. This case builds a toolbar view model and twelve delegate
                // objects, each with its own dependencies, then passes them together with shared
                // editor services into MasterViewModel. Every delegate receives the value of a
                // separate editorStateHolderProvider.get() call, and the create helpers used along
                // the way return new objects on every call.
                case 9: {
                    EditorStateHolder editorStateHolder=this.viewModelComponent.editorStateHolderProvider.get();
                    // editorStateHolderProvider is read a second time here, typed as the toolbar's
                    // dependency interface. The toolbar therefore sees the holder only through
                    // that narrower type.
                    EditorToolbarViewModel.ToolbarDependencies toolbarDependencies=this.owner.componentHolder.editorStateHolderProvider.get();
                    TimelineEditor timelineEditor=this.owner.componentHolder.timelineEditorProvider.get();
                    SessionManager analyticsEvents=this.owner.appComponent.analyticsEventLoggerProvider.get();
                    EditorToolbarViewModel toolbarViewModel=new EditorToolbarViewModel(toolbarDependencies,timelineEditor,analyticsEvents);

                    EditorStateHolder saveVideoViewModelDelegateHost=this.owner.componentHolder.editorStateHolderProvider.get();
                    EditorAnalyticsReporter editorEvents=this.owner.appComponent.editorAnalyticsReporterProvider.get();
                    FilterEventTracker editorPanelEvents=this.owner.appComponent.filterEventTrackerProvider.get();
                    AnalyticsClient analyticsClient=this.owner.appComponent.analyticsClient();
                    SettingsReader userPreferences_play=this.owner.appComponent.createSettingsReader();
                    VideoEditorPreferences videoEditorPreferences=AppComponent.createSettingsStore(this.owner.appComponent);
                    TimelineEditor timelineEditor_s=this.owner.componentHolder.timelineEditorProvider.get();
                    // The preview module receives componentHolder's transcoderProvider as a
                    // provider, not an instance, along with its own DispatcherProvider. That
                    // provider belongs to the singleton component and is a different field from
                    // this class's transcoderProvider.
                    EditorProcessorModule previewRenderer=new EditorProcessorModule(
                            this.owner.componentHolder.appComponent.getApplicationContext(),
                            this.owner.componentHolder.appComponent.videoEffectsProvider.get(),
                            this.owner.componentHolder.timelineEditorProvider.get(),
                            this.owner.componentHolder.transcoderProvider,
                            new DispatcherProvider()
                    );
                    VideoEffects dataStore=this.owner.appComponent.videoEffectsProvider.get();
                    FlagHolder themeStore=this.owner.appComponent.flagHolderProvider.get();
                    Refresher repository=this.owner.createProjectRepository();
                    ControlSettings effectsLoader=this.owner.appComponent.controlSettingsProvider.get();
                    Scaler cameraSettings=this.owner.appComponent.scalerProvider.get();
                    ProjectPropertiesSource mediaLibrary=this.owner.appComponent.projectPropertiesSourceProvider.get();
                    // The save delegate takes the fourteen values gathered above, in its
                    // constructor's positional order. The order must track that constructor
                    // exactly.
                    SaveVideoViewModelDelegate saveVideoDelegate=new SaveVideoViewModelDelegate(
                            saveVideoViewModelDelegateHost,editorEvents,editorPanelEvents,analyticsClient,userPreferences_play,videoEditorPreferences,timelineEditor_s,previewRenderer,dataStore,themeStore,
                            repository,effectsLoader,cameraSettings,mediaLibrary
                    );

                    EditorStateHolder filterHost=this.owner.componentHolder.editorStateHolderProvider.get();
                    // createFileStore is a static helper on the singleton component. The effects
                    // delegate calls it again below, so the player and effects delegates take
                    // their VideoSource from separate calls.
                    VideoSource fileStore=SingletonComponentImpl.createFileStore(this.owner.componentHolder);
                    EffectRenderer effectRenderer=new EffectRenderer(
                            this.owner.componentHolder.appComponent.nnModelManagerProvider.get(),
                            this.owner.componentHolder.appComponent.effectsHelperProvider.get(),
                            this.owner.componentHolder.appComponent.editorAnalyticsReporterProvider.get(),
                            new DispatcherProvider()
                    );
                    EffectsBridge filterEffectsBridge=new EffectsBridge(this.owner.appComponent.effectsHelperProvider.get());
                    // Player delegate. It calls this component's transcoderProvider right now,
                    // which builds a new GlImageProcessor through id 10, and it gets its own new
                    // ErrorHandler and EffectsBridge.
                    PlayerViewModelDelegate filterDelegate=new PlayerViewModelDelegate(
                            filterHost,fileStore,effectRenderer,filterEffectsBridge,
                            this.owner.appComponent.editorAnalyticsReporterProvider.get(),
                            this.owner.createProjectRepository(),
                            this.owner.transcoderProvider.get(),
                            this.owner.componentHolder.timelineEditorProvider.get(),
                            new ErrorHandler()
                    );

                    // Options delegate. All six arguments come straight from providers on the two
                    // components, so this delegate creates nothing of its own.
                    EditorOptionsViewModelDelegate timelineDelegate=new EditorOptionsViewModelDelegate(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            this.owner.componentHolder.timelineEditorProvider.get(),
                            this.owner.appComponent.controlSettingsProvider.get(),
                            this.owner.appComponent.scalerProvider.get(),
                            this.owner.appComponent.videoEffectsProvider.get(),
                            this.owner.appComponent.editorAnalyticsReporterProvider.get()
                    );

                    // The playback delegate depends only on the editor state holder.
                    TimelineViewModelDelegate playbackDelegate=new TimelineViewModelDelegate(this.owner.componentHolder.editorStateHolderProvider.get());

                    EditorStateHolder effectsHost=this.owner.componentHolder.editorStateHolderProvider.get();
                    EffectsRepositoryImpl effectsCatalog=this.owner.appComponent.effectsRepositoryImplProvider.get();
                    PresetsRepositoryImpl effectsState=AppComponent.createPresetsRepository(this.owner.appComponent);
                    // Collections use case for the effects delegate. The collections delegate
                    // further down builds a separate one with a separate TaskRunner.
                    GetCollectionsUseCase getCollectionsUseCase=new GetCollectionsUseCase(this.owner.appComponent.effectsRepositoryImplProvider.get(),this.owner.createTaskRunner());
                    DownloadAllResourcesUseCase billingRepository=this.owner.appComponent.downloadAllResourcesUseCaseProvider.get();
                    // downloadResourcesInteractorImplProvider feeds four consumers in this case,
                    // each through its own get(): ItemsSource, the effect-resource interactor, the
                    // preset use case, and contentSource below.
                    ItemsSource itemsSource=new ItemsSource(this.owner.appComponent.downloadResourcesInteractorImplProvider.get());
                    DownloadEffectResourcesInteractorImpl downloadEffectResources=new DownloadEffectResourcesInteractorImpl(this.owner.appComponent.downloadResourcesInteractorImplProvider.get());
                    GetPresetUseCase getPresetUseCase=new GetPresetUseCase(this.owner.appComponent.downloadResourcesInteractorImplProvider.get());
                    GetPresetsUseCase getPresetsUseCase=new GetPresetsUseCase(AppComponent.createPresetsRepository(this.owner.appComponent),this.owner.createTaskRunner());
                    FeatureFlags featureFlags=this.owner.componentHolder.metricStoreProvider.get();
                    EditorStateHolder modeHolder=this.owner.componentHolder.editorStateHolderProvider.get();
                    // Wrapping the providers in Lazy defers calling them until get(), and a second
                    // get() on the same Lazy returns the first result.
                    Lazy<?> img2VideoPipeline=DoubleCheck.lazy(this.owner.componentHolder.imageEffectInteractorProvider);
                    Lazy<?> videoPipeline=DoubleCheck.lazy(this.owner.componentHolder.videoEffectInteractorProvider);
                    // The media type is read once, while this view model is being built. The
                    // chosen pipeline is then passed to the effects delegate as a fixed object,
                    // and this factory does not revisit that choice. A null type makes the enum
                    // switch throw NullPointerException.
                    SourceType mode=modeHolder.getMediaType();
                    Object selectedPipeline;
                    // only the pipeline matching the current editor mode is created
                    switch(mode){
                        case VIDEO:
                            selectedPipeline=videoPipeline.get();
                            break;
                        case IMG2VIDEO:
                            selectedPipeline=img2VideoPipeline.get();
                            break;
                        // Any SourceType other than VIDEO or IMG2VIDEO aborts the whole editor
                        // build with NoWhenBranchMatchedException. A new media type therefore
                        // needs its own branch here.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Both interactors must yield Pipeline instances, or this cast throws
                    // ClassCastException.
                    Pipeline pipeline=(Pipeline)selectedPipeline;
                    // The eraser pipeline is also wrapped lazily. ProviderHolder receives only the
                    // handle, and nothing is built until that handle's get() is called.
                    ProviderHolder providerHolder=new ProviderHolder(DoubleCheck.lazy(this.owner.componentHolder.eraserPipelineProvider));
                    DownloadResourcesInteractorImpl contentSource=this.owner.appComponent.downloadResourcesInteractorImplProvider.get();
                    EditorUiFactory effectsExporter=this.owner.createVideoExporter();
                    // ProcessorHolder receives this component's transcoderProvider itself, plus
                    // its own ErrorHandler. Any GlImageProcessor it obtains through that provider
                    // is newly built.
                    ProcessorHolder processorHolder=new ProcessorHolder(this.owner.transcoderProvider,new ErrorHandler());
                    VideoSource effectsFileStore=SingletonComponentImpl.createFileStore(this.owner.componentHolder);
                    EditorAnalyticsReporter effectsFeatureLoader=this.owner.appComponent.editorAnalyticsReporterProvider.get();
                    // DeviceLanguageProvider gets the processor hub together with the constant 0.
                    DeviceLanguageProvider trackerLogger=new DeviceLanguageProvider(this.owner.appComponent.provideProcessorHubProvider.get(),0);
                    EffectsTracker textStyles=this.owner.appComponent.effectsTrackerProvider.get();
                    KeyRegistry purchaseState=this.owner.appComponent.provideKeyRegistryProvider.get();
                    TimelineEditor effectsTimelineEditor=this.owner.componentHolder.timelineEditorProvider.get();
                    ContextSettings contextSettings=AppComponent.createContextSettings(this.owner.appComponent);
                    EffectsBridge effectsBridge=new EffectsBridge(this.owner.appComponent.effectsHelperProvider.get());
                    // Each editor build gets a new StateHolder, so this object is not shared with
                    // any other MasterViewModel.
                    StateHolder frameClock=new StateHolder();
                    PreviewPipeline previewPipeline=this.owner.componentHolder.effectPreviewInteractorProvider.get();
                    // The effects delegate takes twenty-five arguments positionally. Their order
                    // must match its constructor, including the pipeline chosen by the switch
                    // above.
                    EffectsViewModelDelegate effectsDelegate=new EffectsViewModelDelegate(
                            effectsHost,effectsCatalog,effectsState,getCollectionsUseCase,billingRepository,itemsSource,downloadEffectResources,getPresetUseCase,getPresetsUseCase,featureFlags,pipeline,providerHolder,
                            contentSource,effectsExporter,processorHolder,effectsFileStore,effectsFeatureLoader,trackerLogger,textStyles,purchaseState,effectsTimelineEditor,contextSettings,effectsBridge,frameClock,previewPipeline
                    );

                    // Export step. It gets a new DeviceProfiler built from the debug settings, and
                    // a FrameRenderer that holds the singleton glImageProcessorProvider as a
                    // provider rather than as an instance.
                    EffectsViewModel exportDelegate=new EffectsViewModel(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            new DeviceProfiler(this.owner.appComponent.debugSettings(),new DispatcherProvider()),
                            this.owner.componentHolder.timelineEditorProvider.get(),
                            this.owner.createVideoExporter(),
                            new FrameRenderer(
                                    this.owner.componentHolder.appComponent.videoEffectsProvider.get(),
                                    this.owner.componentHolder.glImageProcessorProvider
                            ),
                            this.owner.appComponent.filterEventTrackerProvider.get()
                    );

                    // The bottom tab bar delegate needs only the state holder, the timeline editor
                    // and the analytics reporter.
                    BottomTabBarViewModelDelegate canvasDelegate=new BottomTabBarViewModelDelegate(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            this.owner.componentHolder.timelineEditorProvider.get(),
                            this.owner.appComponent.editorAnalyticsReporterProvider.get()
                    );

                    // The presets delegate draws on the same sources as the effects delegate: the
                    // effects repository, another createPresetsRepository call, the metric store
                    // and the preview interactor. Each is obtained through its own call.
                    EffectSettingsViewModelDelegate presetsDelegate=new EffectSettingsViewModelDelegate(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            this.owner.appComponent.effectsRepositoryImplProvider.get(),
                            AppComponent.createPresetsRepository(this.owner.appComponent),
                            this.owner.componentHolder.metricStoreProvider.get(),
                            this.owner.appComponent.effectsTrackerProvider.get(),
                            this.owner.createVideoExporter(),
                            this.owner.componentHolder.effectPreviewInteractorProvider.get(),
                            this.owner.appComponent.debugSettings()
                    );

                    // Crop step. QualitySelector wraps its own DeviceProfiler, separate from the
                    // export step's, and CachedSettings wraps the processor hub.
                    EffectsPresenter cropDelegate=new EffectsPresenter(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            new QualitySelector(new DeviceProfiler(this.owner.appComponent.debugSettings(),new DispatcherProvider())),
                            this.owner.componentHolder.timelineEditorProvider.get(),
                            this.owner.createVideoExporter(),
                            new CachedSettings(this.owner.appComponent.provideProcessorHubProvider.get())
                    );

                    // The camera delegate uses control settings, the scaler and the timeline
                    // editor, plus another new EditorUiFactory.
                    EditViewModelDelegate cameraDelegate=new EditViewModelDelegate(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            this.owner.appComponent.controlSettingsProvider.get(),
                            this.owner.createVideoExporter(),
                            this.owner.componentHolder.timelineEditorProvider.get(),
                            this.owner.appComponent.scalerProvider.get(),
                            this.owner.appComponent.editorAnalyticsReporterProvider.get()
                    );

                    // Audio step. AudioRenderer pairs the effects helper with a new
                    // DispatcherProvider, and ResourceHolder gets the hub together with the
                    // constant 1.
                    MaskSettingsViewModelDelegate audioDelegate=new MaskSettingsViewModelDelegate(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            new AudioRenderer(this.owner.componentHolder.appComponent.effectsHelperProvider.get(),new DispatcherProvider()),
                            new ResourceHolder(this.owner.appComponent.provideProcessorHubProvider.get(),1)
                    );

                    // The collections delegate builds its own GetCollectionsUseCase and
                    // TaskRunner, separate from the pair given to the effects delegate.
                    EffectViewModel collectionsDelegate=new EffectViewModel(
                            this.owner.componentHolder.editorStateHolderProvider.get(),
                            new GetCollectionsUseCase(this.owner.appComponent.effectsRepositoryImplProvider.get(),this.owner.createTaskRunner()),
                            new DispatcherProvider(),
                            this.owner.createVideoExporter()
                    );

                    // The services passed straight to MasterViewModel are read through the
                    // factory's own appComponent and viewModelComponent. These are the same
                    // objects the delegates above reached through owner.
                    EditorAnalyticsReporter masterFeatureLoader=this.appComponent.editorAnalyticsReporterProvider.get();
                    FlagHolder masterThemeStore=this.appComponent.flagHolderProvider.get();
                    TimelineEditor masterTimelineEditor=this.viewModelComponent.timelineEditorProvider.get();
                    VideoEffects masterDataStore=this.appComponent.videoEffectsProvider.get();
                    VideoEditorPreferences settingsStore=AppComponent.createSettingsStore(this.appComponent);
                    EffectsHelper effectsHelper=this.appComponent.effectsHelperProvider.get();
                    Refresher projectRepository=this.owner.createProjectRepository();
                    AnalyticsClient analyticsTracker=this.appComponent.analyticsClient();
                    ProjectPropertiesSource masterMediaLibrary=this.appComponent.projectPropertiesSourceProvider.get();
                    UserDataInteractorImpl userDataInteractor=new UserDataInteractorImpl(this.appComponent.provideDataCollectionApiProvider.get());
                    // MasterViewModel receives the state holder, the toolbar and the twelve
                    // delegates first, then the shared services. The argument order must match its
                    // constructor.
                    return (T)new MasterViewModel(editorStateHolder,toolbarViewModel,saveVideoDelegate,filterDelegate,timelineDelegate,playbackDelegate,effectsDelegate,exportDelegate,canvasDelegate,presetsDelegate,cropDelegate,cameraDelegate,audioDelegate,
                            collectionsDelegate,masterFeatureLoader,masterThemeStore,masterTimelineEditor,masterDataStore,settingsStore,effectsHelper,projectRepository,analyticsTracker,masterMediaLibrary,userDataInteractor);
                }
                // Helper for id 10. On every call it wraps the asset filter factory in a new
                // GlImageRenderer, and that renderer in a new GlImageProcessor.
                case 10:{
                    ActivityViewModelComponent adComponent=this.owner;
                    FilterFactoryImpl instance1= adComponent.appComponent.assetFilterFactoryProvider.get();
                    GlImageRenderer instance=new GlImageRenderer(instance1);
                    return (T) new GlImageProcessor(instance);
                }
                // Each part here takes its MediaImportState from sessionStoreProvider, never from
                // id 12 directly; building one with new here would give that part a separate
                // object. createRetryPolicy is called five times: once for each of the four inner
                // parts, and once on viewModelComponent for the view model itself.
                case 11:{
                    return (T) new MediaGalleryViewModel(
                            this.owner.sessionStoreProvider.get(),
                            new GalleryNavigator(),
                            new MediaViewModelDelegate(
                                    this.owner.sessionStoreProvider.get(),
                                    this.owner.componentHolder.sampleListRepositoryProvider.get(),
                                    new SampleListSource(this.owner.componentHolder.sampleListRepositoryProvider.get()),
                                    this.owner.createPermissionChecker(),
                                    this.owner.appComponent.analyticsClient(),
                                    SingletonComponentImpl.createRetryPolicy(this.owner.componentHolder),
                                    this.owner.appComponent.projectPropertiesSourceProvider.get(),
                                    new DispatcherProvider()
                            ),
                            new AlbumViewModel(
                                    this.owner.sessionStoreProvider.get(),
                                    this.owner.componentHolder.sampleListRepositoryProvider.get(),
                                    this.owner.componentHolder.mediaInteractorProvider.get(),
                                    this.owner.createPermissionChecker(),
                                    this.owner.appComponent.analyticsClient(),
                                    SingletonComponentImpl.createRetryPolicy(this.owner.componentHolder),
                                    this.owner.appComponent.projectPropertiesSourceProvider.get(),
                                    AppComponent.createContextSettings(this.owner.appComponent)
                            ),
                            new MediaImportDelegate(
                                    this.owner.sessionStoreProvider.get(),
                                    this.owner.componentHolder.mediaInteractorProvider.get(),
                                    this.owner.appComponent.effectsRepositoryImplProvider.get(),
                                    AppComponent.createPresetsRepository(this.owner.appComponent),
                                    this.owner.appComponent.videoEffectsProvider.get(),
                                    new DispatcherProvider(),
                                    new MediaImporter(this.owner.appComponent.getApplicationContext()),
                                    this.owner.appComponent.analyticsClient(),
                                    SingletonComponentImpl.createRetryPolicy(this.owner.componentHolder),
                                    this.owner.appComponent.debugSettings(),
                                    this.owner.appComponent.nnModelManagerProvider.get()
                            ),
                            new PresetsViewModel(
                                    this.owner.sessionStoreProvider.get(),
                                    this.owner.createPermissionChecker(),
                                    this.owner.componentHolder.mediaInteractorProvider.get(),
                                    this.owner.appComponent.analyticsClient(),
                                    SingletonComponentImpl.createRetryPolicy(this.owner.componentHolder),
                                    this.owner.appComponent.projectPropertiesSourceProvider.get()
                            ),
                            SingletonComponentImpl.createRetryPolicy(this.viewModelComponent),
                            this.appComponent.analyticsClient()
                    );
                }
                // Reached only through the DoubleCheck wrapper set up in the constructor. Although
                // this branch returns a new object, it runs at most once per component.
                case 12:{
                    return (T) new MediaImportState();
                }
                // Host view model for the feature. It and id 14 read the same singleton-level
                // pelnoVelStateProvider, and the host also gets app settings and an EventLogger
                // given the constant 3.
                case 13: {
                    return (T) new PelnoVelHostViewModel(
                            this.viewModelComponent.pelnoVelStateProvider.get(),
                            this.appComponent.appSettings(),
                            new EventLogger(this.appComponent.provideProcessorHubProvider.get(), 3)
                    );
                }
                // The child view model needs nothing but the shared state from the singleton
                // component.
                case 14:
                    return (T) new PelnoVelViewModel(this.viewModelComponent.pelnoVelStateProvider.get());
                // Onboarding needs only the app settings and its own analytics tracker.
                case 15:
                    return (T) new OnboardingViewModel(
                            this.appComponent.appSettings(),
                            this.appComponent.onboardingAnalyticsProvider.get()
                    );
                // Privacy screen. It gets a new UserDataInteractorImpl wrapping the data
                // collection API, plus the API URLs, the settings analytics and the user id.
                case 16:
                    return (T) new PersonalDataViewModel(
                            new UserDataInteractorImpl(this.appComponent.provideDataCollectionApiProvider.get()),
                            this.appComponent.apiUrlsProvider.get(),
                            this.appComponent.settingsAnalyticsProvider.get(),
                            this.appComponent.userIdProvider()
                    );
                // The rate dialog gets a settings reader, the like-us tracker and a new
                // AppReviewHelper.
                case 17:
                    return (T) new RateUsDialogViewModel(
                            this.appComponent.createSettingsReader(),
                            this.appComponent.likeUsTrackerProvider.get(),
                            new AppReviewHelper()
                    );
                // The settings screen depends only on the settings analytics.
                case 18:
                    return (T) new SettingsViewModel(this.appComponent.settingsAnalyticsProvider.get());
                // Share screen. createSettingsStore is called twice: once inside ShareSettings and
                // once as a direct argument. The view model also gets its own AppReviewHelper and
                // DispatcherProvider.
                case 19:
                    return (T) new ShareVideoViewModel(
                            new ShareSettings(
                                    this.owner.appComponent.createSettingsReader(),
                                    AppComponent.createSettingsStore(this.owner.appComponent)
                            ),
                            this.appComponent.shareAnalyticsTrackerProvider.get(),
                            this.appComponent.analyticsEventLoggerProvider.get(),
                            this.appComponent.analyticsClient(),
                            new AppReviewHelper(),
                            AppComponent.createSettingsStore(this.appComponent),
                            this.appComponent.projectPropertiesSourceProvider.get(),
                            new DispatcherProvider()
                    );
                // The start screen reads feed state from the singleton component, as the feed,
                // main and stories cases also do.
                case 20:
                    return (T) new StartViewModel(
                            this.viewModelComponent.feedStateProvider.get(),
                            this.appComponent.appEventTrackerProvider.get(),
                            this.appComponent.analyticsEventLoggerProvider.get(),
                            this.appComponent.createSettingsReader()
                    );
                // Stories view model. Two use cases are assembled from the preset and download
                // interactors, then combined with the feed state, the feed controller and a
                // DownloadHelper that pairs the download manager with resource storage.
                case 21:{
                    FeedState feedState = this.viewModelComponent.feedStateProvider.get();
                    DownloadPresetUseCase downloadPresetUseCase = new DownloadPresetUseCase(
                            AppComponent.createDownloadPresetInteractor(this.owner.appComponent),
                            AppComponent.createPresetsRepository(this.owner.appComponent)
                    );
                    DownloadPresetResourcesUseCase downloadPresetResourcesUseCase = new DownloadPresetResourcesUseCase(
                            this.owner.appComponent.downloadResourcesInteractorImplProvider.get(),
                            this.owner.appComponent.effectsRepositoryImplProvider.get(),
                            this.owner.appComponent.videoEffectsProvider.get(),
                            new DispatcherProvider()
                    );
                    // The same feedRepositoryImplProvider that the feed case passes to ItemsSource
                    // and FeedViewModel is typed here as SyncManager.
                    SyncManager mediaRepository = this.appComponent.feedRepositoryImplProvider.get();
                    ContextSettings networkStateMonitor = AppComponent.createContextSettings(this.appComponent);
                    TextPlaceholderProvider textPlaceholderProvider = new TextPlaceholderProvider(this.owner.appComponent.getApplicationContext());
                    ContentSettings contentSettings = this.appComponent.feedSettingsProvider.get();
                    FeedController feedController = this.viewModelComponent.feedControllerProvider.get();
                    DownloadHelper helper = new DownloadHelper(this.owner.appComponent.downloadManagerProvider.get(), this.owner.appComponent.resourceStorageProvider.get());
                    SessionManager analyticsEvents = this.appComponent.analyticsEventLoggerProvider.get();
                    return (T) new StoriesViewModel(
                            feedState,
                            downloadPresetUseCase,
                            downloadPresetResourcesUseCase,
                            mediaRepository,
                            networkStateMonitor,
                            textPlaceholderProvider,
                            contentSettings,
                            feedController,
                            helper,
                            analyticsEvents
                    );
                }
                // The what's-new view model takes two asset readers, one from createAssetReader
                // and one new AssetReader given the constant 1. It also gets the what's-new
                // preferences and an EventLogger given the constant 4.
                case 22:
                    return (T) new WhatsNewViewModel(
                            AppComponent.createAssetReader(this.appComponent),
                            new AssetReader(this.owner.appComponent.getApplicationContext(), 1),
                            AppComponent.createWhatsNewPreferences(this.appComponent),
                            new EventLogger(this.appComponent.provideProcessorHubProvider.get(), 4)
                    );
                // Only ids outside 0 to 22 land here. The AssertionError carries the id, so a
                // miswired factory fails on its first get() call rather than later.
                default:
                    throw new AssertionError(providerId);
            }
        }

    }
}
