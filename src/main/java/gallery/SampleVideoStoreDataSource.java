/*
 * Holds the sample-video dependencies and shared static state. The lazy samples list comes from
 * SampleItemsFactory and is read by SampleVideoQuery together with fileStore's sample videos
 * folder. Companion.resourceUri builds the thumbnail URIs used by that factory.
 */
package gallery;

import app.domain.CoroutineDispatcherProvider;
import app.effects.VideoEffects;
import app.gallery.SampleItem;
import app.gallery.data.VideoSampleApi;
import app.logger.Logger2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SampleVideoStoreDataSource {

    public final VideoSampleApi sampleRepository;

    /**
     * Provides getSampleVideosDir, the folder SampleVideoQuery searches for downloaded sample
     * files.
     */
    public final VideoEffects fileStore;

    public final CoroutineDispatcherProvider dispatcher;

    public static final Companion companion = new Companion(null);

    public static final Logger2 log = Logger2.Companion.create(Logger2.companion, null, 1);

    /**
     * Built by SampleItemsFactory on first read and shared by every instance.
     */
    public static final Lazy<List<SampleItem>> samples = LazyKt.lazy(SampleItemsFactory.INSTANCE);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static final String resourceUri(Companion companion, int resId) {
            // Appends the raw resource id to the app's android.resource URI prefix, so id n gives
            // a URI ending in "/n".
            return "android.resource://com.velbero.app/" + resId;
        }
    }

    public SampleVideoStoreDataSource(VideoSampleApi videoSampleApi, VideoEffects videoEffects, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.sampleRepository = videoSampleApi;
        this.fileStore = videoEffects;
        this.dispatcher = coroutineDispatcherProvider;
    }
}
