/*
 * Restarts playback for a story item once its image has finished loading, then reports that item
 * as viewed through the host's state.
 */
package app.feed.story;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import kotlinx.coroutines.Job;

public final class StoryImageListener extends BaseControllerListener<Object> {
   public final StoryView host;
   public final StoryItemModel item;

   @Override
   public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
      ImageInfo info = (ImageInfo)imageInfo;
      // Cancelling any earlier image job and stopping the playback helper first keeps the old
      // playback from running alongside the one started for this item.
      Job job = this.host.playImageJob;
      if (job != null) {
         job.cancel((java.util.concurrent.CancellationException) null);
      }

      this.host.playbackHelper.stop();
      this.host.playImage(this.item);
      this.host.mutableState.setValue(new StoryView.StoryViewEvent.StoryViewed(this.item.id));
   }

   public StoryImageListener(StoryView host, StoryItemModel item) {
      this.host = host;
      this.item = item;
   }
}
