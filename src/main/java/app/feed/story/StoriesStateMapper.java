package app.feed.story;

import java.util.List;

import app.feed3.ProgressState;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import vp.l_2;
import wp.j_2;

public final class StoriesStateMapper extends j_2 implements l_2 {
   public final StoriesViewModel viewModel;

   /**
    * The flag is true unless the selected story's download is completed, and count is the number
    * of stories.
    */
   @Override
   public Object c(Object input) {
      ProgressState state = (ProgressState)input;
      boolean completed = false;
      StoriesViewModel.StoriesItemModelWrapper selected = this.viewModel.selectedStoryData.d();
      // With no selected story, the download counts as not completed.
      if (selected != null) {
         completed = m3.a_2.c(this.viewModel.downloadHelper.getStateFor(selected.story.id), DownloadHelper.DownloadState.CompletedState.INSTANCE);
      }

      boolean notCompleted;
      if (!completed) {
         notCompleted = true;
      } else {
         notCompleted = false;
      }

      List stories = (List)this.viewModel.storiesData.d();
      int count;
      // A missing stories list counts as zero stories.
      if (stories != null) {
         count = stories.size();
      } else {
         count = 0;
      }

      return ProgressState.copy(state, notCompleted, count, 0, 0.0F, 4);
   }

   public StoriesStateMapper(StoriesViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
