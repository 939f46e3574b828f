/*
 * Reacts to each newly selected story on the story view: records it as current and, only when the
 * selection is active, either gets its video downloaded or loads its image. For a video, the
 * download helper's state for the story id decides whether a download starts, and that state then
 * goes to updateDownloadState. For an image, the video progress is hidden and a Fresco request,
 * resized to a square of the screen width, replaces the image view's controller, with a
 * StoryImageListener told of the view and story.
 */
package app.feed.story;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.util.ViewHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;
import feed.Media;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The stories fragment's observer of the selected story on the story view: starts the video's
 * download or loads the image (the observers hub's case 22).
 */
public final class SelectedStoryObserver implements Observer<Object> {
    /**
     * The StoryView this observer updates, held as Object and cast on each change.
     */
    public final Object binding;

    public SelectedStoryObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(Object t) {
        StoryView self = (StoryView) binding;
        StoriesViewModel.StoriesItemModelWrapper itemWrapper = (StoriesViewModel.StoriesItemModelWrapper) t;
        Objects.requireNonNull(self);
        Objects.requireNonNull(StoryView.logger);
        Logger2.Companion loggerCompanion = Logger2.companion;
        int minLevel = Logger2.level;
        // The story becomes current before the active check, so an inactive selection is still
        // recorded but loads nothing.
        self.setCurrentStory(itemWrapper);
        if (itemWrapper.isActive) {
            StoryItemModel storyItemModel = itemWrapper.story;
            Media media = storyItemModel.content.media;
            if (media instanceof Media.Video) {
                String storyId = storyItemModel.id;
                Media.Video videoMedia = (Media.Video) media;
                DownloadHelper.DownloadState downloadState = self.downloadHelper.getState(storyId);
                int downloadLevel = Logger2.level;
                // Only a story the helper reports as UnknownState gets a download started; any
                // other state leaves the helper alone.
                if (Intrinsics.areEqual(downloadState, DownloadHelper.DownloadState.UnknownState.instance)) {
                    self.downloadHelper.startDownload(storyId, videoMedia.url);
                }
                // The state passed here was read before startDownload, so for a download just
                // started it is still UnknownState.
                self.updateDownloadState(downloadState, storyId);
            } else if (media instanceof Media.Image) {
                Media.Image imageMedia = (Media.Image) media;
                // 8 is View.GONE: an image story has no download, so the video progress indicator
                // is hidden.
                self.binding.videoContainer.progress.setVisibility(8);
                int widthPixels = ViewHelper.getContext(self.binding).getResources().getDisplayMetrics().widthPixels;
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageMedia.url));
                requestBuilder.setProgressiveRenderingEnabled(true);
                // On a screen 1080 pixels wide the image is decoded to fit 1080 by 1080; a width
                // of 0 or less sets no resize options.
                requestBuilder.setResizeOptions(widthPixels <= 0 ? null : new ResizeOptions(widthPixels, widthPixels));
                ImageRequest request = requestBuilder.build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                // Handing Fresco the current controller lets it reuse that controller for the new
                // request.
                controllerBuilder.setOldController(self.binding.imageView.getController());
                controllerBuilder.setControllerListener(new StoryImageListener(self, storyItemModel));
                AbstractDraweeController controller = controllerBuilder.build();
                self.binding.imageView.setController(controller);
            }
        }
        return;
    }
}
