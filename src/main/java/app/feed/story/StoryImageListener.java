package app.feed.story;

import android.graphics.drawable.Animatable;

import gq.f1_2;

public final class StoryImageListener extends w5.e_2 {
   public final StoryView host;
   public final StoryItemModel item;

   @Override
   public void b(String id, Object imageInfo, Animatable animatable) {
      o6.g_2 info = (o6.g_2)imageInfo;
      f1_2 job = this.host.playImageJob;
      if (job != null) {
         f1_2.a_2.a(job, null, 1, null);
      }

      this.host.playbackHelper.stop();
      this.host.playImage(this.item);
      this.host.mutableState.l(new StoryView.StoryViewEvent.StoryViewed(this.item.id));
   }

   public StoryImageListener(StoryView host, StoryItemModel item) {
      this.host = host;
      this.item = item;
   }
}
