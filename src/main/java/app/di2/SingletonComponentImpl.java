/*
 * Activity-retained component: it holds providers for objects that outlive a single activity
 * instance, such as the timeline editor, editor state, media repository, feed state and encoder
 * pieces, and it builds activity components over itself. Every provider is a ProviderSwitch that
 * constructs one binding by numeric id. It pulls app-wide dependencies from the app component and
 * retained ones back through this instance. Bindings wrapped in DoubleCheck are created once per
 * retained component; the rest build a new object on each get(). No provider is called during
 * construction, so the order of the field assignments does not matter.
 */
package app.di2;

import android.media.MediaMetadataRetriever;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import android.webkit.MimeTypeMap;

import v2.MediaDirectoryCache;
import app.domain.CoroutineDispatcherProvider;
import app.editor.EditorStateHolder;
import encoder.EncoderDependencies;
import encoder.EncoderState;
import app.eraser.EraserPipeline;
import app.feed2.FeedController;
import app.feed2.FeedState;
import app.render.GlImageProcessor;
import app.render.GlImageRenderer;
import imagepipeline.ImagePipeline;
import interactors.EffectPreviewInteractor;
import interactors.ImageEffectInteractor;
import app.provider.VideoEffectInteractor;
import app.ixrerel.EventLogger;
import app.mask2.DataMapper;
import gallery.MediaRepositoryImpl;
import gallery.MediaStoreDataSource;
import gallery.SampleVideoStoreDataSource;
import analytics3.DeviceLanguageProvider;
import analytics3.MetricStore;
import output.OutputConfig;
import app.crash.EffectPreviewPipeline;
import app.gallery.data.MediaInteractorImpl;
import app.gallery.data.VideoSampleApi;
import app.gl2.VideoFileSource;
import app.gl2.VideoSource;
import storage.FileStore;
import app.effects.LogContext;
import app.pelnovel.SurveyViewState;
import th.TimelineEditor;
import app.welsatix.transcoder.Transcoder;
import app.pipeline.VideoPipeline;

public final class SingletonComponentImpl extends ServiceBase {
    public final AppComponent appComponent;
    /**
     * Set by the field initializer before the constructor body runs, so every ProviderSwitch built
     * there gets a non-null reference back to this component.
     */
    public final SingletonComponentImpl self = this;

    /**
     * Scoped: getActivityRetainedLifecycle returns this one RetainedLifecycleImpl for the
     * component's lifetime.
     */
    public Provider<dagger.hilt.android.ActivityRetainedLifecycle> bundleStoreProvider;
    public Provider<TimelineEditor> timelineEditorProvider;
    public Provider<EditorStateHolder> editorStateHolderProvider;
    public Provider<MediaMetadataRetriever> retrieverProvider;
    public Provider<MediaRepositoryImpl> mediaRepositoryProvider;
    public Provider<FeedState> feedStateProvider;
    public Provider<FeedController> feedControllerProvider;
    public Provider<Transcoder> transcoderProvider;
    public Provider<MetricStore> metricStoreProvider;
    public Provider<ImagePipeline> imagePipelineProvider;
    public Provider<ImageEffectInteractor> imageEffectInteractorProvider;
    public Provider<VideoPipeline> videoPipelineProvider;
    public Provider<VideoEffectInteractor> videoEffectInteractorProvider;
    public Provider<EraserPipeline> eraserPipelineProvider;
    public Provider<EffectPreviewPipeline> effectPreviewPipelineProvider;
    public Provider<EffectPreviewInteractor> effectPreviewInteractorProvider;
    public Provider<GlImageProcessor> glImageProcessorProvider;
    public Provider<EncoderState> encoderStateProvider;
    public Provider<EncoderDependencies> encoderDependenciesProvider;
    public Provider<MediaInteractorImpl> mediaInteractorProvider;
    public Provider<SurveyViewState> pelnoVelStateProvider;
    public Provider<app.gallery.data.SampleListRepository> sampleListRepositoryProvider;

    /**
     * Scoped ids are 0, 1, 2, 3, 5, 6, 8, 14, 17 and 20. Ids 4, 7, 9 to 13, 15, 16, 18 and 19 stay
     * unwrapped, so for example each retrieverProvider.get() yields a new MediaMetadataRetriever.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SingletonComponentImpl(AppComponent singletonImpl, Object applicationMigrationModule) {
        this.appComponent = singletonImpl;
        // Scoped bindings are wrapped in a double-check provider so each instance is created once.
        Provider bundleStore = new ProviderSwitch<>(singletonImpl, self, 0);
        this.bundleStoreProvider = !(bundleStore instanceof DoubleCheck) ? DoubleCheck.provider(bundleStore) : bundleStore;
        Provider timelineEditor = new ProviderSwitch<>(singletonImpl, self, 1);
        this.timelineEditorProvider = !(timelineEditor instanceof DoubleCheck) ? DoubleCheck.provider(timelineEditor) : timelineEditor;
        Provider editorStateHolder = new ProviderSwitch<>(singletonImpl, self, 2);
        this.editorStateHolderProvider = !(editorStateHolder instanceof DoubleCheck) ? DoubleCheck.provider(editorStateHolder) : editorStateHolder;
        // Unscoped: the media store data source gets this provider, so it can obtain a fresh
        // MediaMetadataRetriever each time it calls get().
        this.retrieverProvider = new ProviderSwitch<>(singletonImpl, self, 4);
        Provider mediaRepository = new ProviderSwitch<>(singletonImpl, self, 3);
        this.mediaRepositoryProvider = !(mediaRepository instanceof DoubleCheck) ? DoubleCheck.provider(mediaRepository) : mediaRepository;
        Provider feedState = new ProviderSwitch<>(singletonImpl, self, 5);
        this.feedStateProvider = !(feedState instanceof DoubleCheck) ? DoubleCheck.provider(feedState) : feedState;
        Provider feedController = new ProviderSwitch<>(singletonImpl, self, 6);
        this.feedControllerProvider = !(feedController instanceof DoubleCheck) ? DoubleCheck.provider(feedController) : feedController;
        this.transcoderProvider = new ProviderSwitch<>(singletonImpl, self, 7);
        Provider metricStore = new ProviderSwitch<>(singletonImpl, self, 8);
        this.metricStoreProvider = !(metricStore instanceof DoubleCheck) ? DoubleCheck.provider(metricStore) : metricStore;
        this.imagePipelineProvider = new ProviderSwitch<>(singletonImpl, self, 10);
        this.imageEffectInteractorProvider = new ProviderSwitch<>(singletonImpl, self, 9);
        this.videoPipelineProvider = new ProviderSwitch<>(singletonImpl, self, 12);
        this.videoEffectInteractorProvider = new ProviderSwitch<VideoEffectInteractor>(singletonImpl, self, 11);
        this.eraserPipelineProvider = new ProviderSwitch<EraserPipeline>(singletonImpl, self, 13);
        this.effectPreviewPipelineProvider = new ProviderSwitch<EffectPreviewPipeline>(singletonImpl, self, 15);
        Provider effectPreviewInteractor = new ProviderSwitch<>(singletonImpl, self, 14);
        this.effectPreviewInteractorProvider = !(effectPreviewInteractor instanceof DoubleCheck) ? DoubleCheck.provider(effectPreviewInteractor) : effectPreviewInteractor;
        this.glImageProcessorProvider = new ProviderSwitch<GlImageProcessor>(singletonImpl, self, 16);
        this.encoderStateProvider = new ProviderSwitch<EncoderState>(singletonImpl, self, 19);
        this.encoderDependenciesProvider = new ProviderSwitch<EncoderDependencies>(singletonImpl, self, 18);
        Provider mediaInteractor = new ProviderSwitch<>(singletonImpl, self, 17);
        this.mediaInteractorProvider = !(mediaInteractor instanceof DoubleCheck) ? DoubleCheck.provider(mediaInteractor) : mediaInteractor;
        Provider pelnoVelState = new ProviderSwitch<>(singletonImpl, self, 20);
        this.pelnoVelStateProvider = !(pelnoVelState instanceof DoubleCheck) ? DoubleCheck.provider(pelnoVelState) : pelnoVelState;
        // Alias of the scoped media repository provider, so code asking for the sample list
        // repository gets the same MediaRepositoryImpl; the raw cast relies on MediaRepositoryImpl
        // being a SampleListRepository.
        this.sampleListRepositoryProvider = (Provider) mediaRepositoryProvider;
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return bundleStoreProvider.get();
    }

    /**
     * Each call returns a new builder that hands this retained component to the activity component
     * it builds.
     */
    @Override
    public ActivityComponentImpl activityComponentBuilder() {
        return new ActivityComponentImpl(appComponent, self, null);
    }

    /**
     * Builds a new sample-video data source per call, with a Retrofit-generated VideoSampleApi
     * from the streams Retrofit instance; cases 3 and 17 each call it, so the media repository and
     * media interactor hold separate ones.
     */
    public static SampleVideoStoreDataSource createDeviceLoader(SingletonComponentImpl singletonImpl) {
        return new SampleVideoStoreDataSource(
                singletonImpl.appComponent.streamsApiRetrofitProvider.get().create(VideoSampleApi.class),
                singletonImpl.appComponent.videoEffectsProvider.get(),
                new CoroutineDispatcherProvider()
        );
    }

    /**
     * Builds a new VideoFileSource over the absolute path of the file store's original target
     * file; the return type is VideoSource, but case 1 casts back to VideoFileSource to read the
     * duration.
     */
    public static VideoSource createFileStore(SingletonComponentImpl singletonImpl) {
        VideoFileSource videoFileSource = new VideoFileSource(
                singletonImpl.appComponent.videoEffectsProvider.get().getOriginalTargetFile().getAbsolutePath()
        );
        return videoFileSource;
    }

    /**
     * Builds a new EventLogger around the processor hub on each call.
     */
    public static EventLogger createRetryPolicy(SingletonComponentImpl singletonImpl) {
        return new EventLogger(
                singletonImpl.appComponent.provideProcessorHubProvider.get(),
                1
        );
    }

    /**
     * Lazily constructs one binding chosen by id. Each get() runs the constructor for that id
     * anew; caching comes only from the DoubleCheck wrapper around some instances. singletonImpl
     * supplies app-wide providers, self the retained ones.
     */
    public static final class ProviderSwitch<T> implements Provider<T> {
        public final AppComponent singletonImpl;
        public final SingletonComponentImpl self;
        public final int id;

        public ProviderSwitch(AppComponent singletonImpl, SingletonComponentImpl self, int id) {
            this.singletonImpl = singletonImpl;
            this.self = self;
            this.id = id;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new RetainedLifecycleImpl();
                // Reads the duration of the original target file through a temporary
                // VideoFileSource and builds the TimelineEditor from its path and that duration.
                // The finally block releases the source whether getDuration succeeds or throws,
                // and an exception leaves no editor cached, so the next get() retries.
                case 1: {
                    FileStore fileStore = singletonImpl.videoEffectsProvider.get();
                    VideoSource videoSource = SingletonComponentImpl.createFileStore(self);
                    String path = fileStore.getOriginalTargetFile().getAbsolutePath();
                    VideoFileSource fileSource = (VideoFileSource) videoSource;
                    try {
                        long duration = fileSource.getDuration();
                        TimelineEditor timelineEditor = new TimelineEditor(path, duration);
                        return (T) timelineEditor;
                    } finally {
                        fileSource.release();
                    }
                }
                case 2:
                    return (T) new EditorStateHolder();
                // Combines the device media store source, which shares the unscoped retriever
                // provider, with a directory cache and a new sample-video source into the one
                // repository this component keeps.
                case 3:
                    return (T) new MediaRepositoryImpl(
                            new MediaStoreDataSource(
                                    self.appComponent.getApplicationContext(),
                                    MimeTypeMap.getSingleton(),
                                    self.retrieverProvider,
                                    new CoroutineDispatcherProvider()
                            ),
                            new MediaDirectoryCache(),
                            SingletonComponentImpl.createDeviceLoader(self)
                    );
                case 4:
                    return (T) new MediaMetadataRetriever();
                case 5:
                    return (T) new FeedState();
                case 6:
                    return (T) new FeedController(
                            singletonImpl.feedSettingsProvider.get(),
                            new DeviceLanguageProvider(singletonImpl.provideProcessorHubProvider.get(), 1)
                    );
                // Unscoped: each get() on the provider that MediaInteractorImpl holds builds a new
                // Transcoder.
                case 7:
                    return (T) new Transcoder(
                            singletonImpl.assetFilterFactoryProvider.get(),
                            new CoroutineDispatcherProvider(),
                            singletonImpl.transcodeProgressListenerProvider.get(),
                            new DataMapper()
                    );
                case 8:
                    return (T) new MetricStore();
                case 9:
                    // Receives the image pipeline provider, passed through DoubleCheck.lazy, rather than a
                    // pipeline instance.
                    return (T) new ImageEffectInteractor(
                            DoubleCheck.lazy(self.imagePipelineProvider)
                    );
                case 10:
                    return (T) new ImagePipeline(
                            new CoroutineDispatcherProvider(),
                            singletonImpl.videoEffectsProvider.get(),
                            singletonImpl.mediaProcessorFactoryProvider.get(),
                            new DataMapper()
                    );
                // Like case 9: VideoEffectInteractor gets a lazy handle to the unscoped video
                // pipeline provider, so the pipeline is built on first use and each interactor,
                // itself unscoped, ends up with its own.
                case 11:
                    return (T) new VideoEffectInteractor(
                            DoubleCheck.lazy(self.videoPipelineProvider)
                    );
                case 12:
                    return (T) new VideoPipeline(
                            singletonImpl.effectsHelperProvider.get(),
                            new LogContext(),
                            new CoroutineDispatcherProvider(),
                            singletonImpl.assetFilterFactoryProvider.get(),
                            singletonImpl.videoEffectsProvider.get(),
                            singletonImpl.mediaProcessorFactoryProvider.get(),
                            new DataMapper()
                    );
                case 13:
                    return (T) new EraserPipeline(
                            singletonImpl.videoEffectsProvider.get()
                    );
                // Receives the unscoped pipeline provider directly, without DoubleCheck.lazy, so
                // each get() it makes builds a new EffectPreviewPipeline, while the interactor
                // itself is kept once.
                case 14:
                    return (T) new EffectPreviewInteractor(
                            self.effectPreviewPipelineProvider
                    );
                case 15:
                    return (T) new EffectPreviewPipeline(
                            new CoroutineDispatcherProvider(),
                            singletonImpl.mediaProcessorFactoryProvider.get(),
                            new DataMapper()
                    );
                // Each get() builds a new processor with its own GlImageRenderer.
                case 16:
                    return (T) new GlImageProcessor(
                            new GlImageRenderer(self.appComponent.assetFilterFactoryProvider.get())
                    );
                // Gets providers rather than instances for the encoder dependencies and
                // transcoder, both unscoped, plus a new sample-video source; the interactor itself
                // is created once.
                case 17:
                    return (T) new MediaInteractorImpl(
                            singletonImpl.getApplicationContext(),
                            self.encoderDependenciesProvider,
                            new OutputConfig(),
                            SingletonComponentImpl.createDeviceLoader(self),
                            singletonImpl.videoEffectsProvider.get(),
                            new CoroutineDispatcherProvider(),
                            self.transcoderProvider
                    );
                // Holds the unscoped EncoderState provider, so each get() it makes yields a fresh
                // EncoderState.
                case 18:
                    return (T) new EncoderDependencies(
                            self.encoderStateProvider,
                            new CoroutineDispatcherProvider()
                    );
                case 19:
                    return (T) new EncoderState();
                case 20:
                    return (T) new SurveyViewState();
                // Any id outside 0 to 20 fails immediately on get(), not at construction.
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
