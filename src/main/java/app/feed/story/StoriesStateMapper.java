/*
 * Adjusts a ProgressState from the stories view model. It records whether the selected story's
 * download is not yet complete and how many stories are loaded, and copies the rest of the
 * incoming state.
 */
package app.feed.story;

import java.util.List;

import app.feed3.ProgressState;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class StoriesStateMapper extends Lambda implements Function1 {
   public final StoriesViewModel viewModel;

   @Override
   public Object invoke(Object input) {
      ProgressState state = (ProgressState)input;
      boolean completed = false;
      // With no selected story, completed stays false, so the first value passed to copy is true.
      StoriesViewModel.StoriesItemModelWrapper selected = this.viewModel.selectedStoryData.getValue();
      if (selected != null) {
         completed = Intrinsics.areEqual(this.viewModel.downloadHelper.getState(selected.story.id), DownloadHelper.DownloadState.CompletedState.INSTANCE);
      }

      boolean notCompleted;
      if (!completed) {
         notCompleted = true;
      } else {
         notCompleted = false;
      }

      // A null stories list counts as zero; a list of three stories gives count 3.
      List stories = (List)this.viewModel.storiesData.getValue();
      int count;
      if (stories != null) {
         count = stories.size();
      } else {
         count = 0;
      }

      // The last three arguments are the constants 0, 0.0F and 4 on every call, whatever the input
      // state holds.
      return ProgressState.copy(state, notCompleted, count, 0, 0.0F, 4);
   }

   public StoriesStateMapper(StoriesViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }
}
