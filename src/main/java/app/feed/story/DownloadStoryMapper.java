/*
 * Formats the progress of an ongoing download into a new placeholder model, keeping the incoming
 * model's text as its second value.
 */
package app.feed.story;

import app.ui.base.UiText;

import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadStoryMapper extends Lambda implements Function1 {
   public final DownloadHelper.DownloadState source;

   @Override
   public Object invoke(Object input) {
      // The source must be a DownloadingState; the cast below throws ClassCastException for any
      // other download state.
      PlaceholderModel model = (PlaceholderModel)input;
      return new PlaceholderModel(new UiText.Plain(
         StoriesViewModel.PercentFormatter.formatProgress(StoriesViewModel.Companion, ((DownloadHelper.DownloadState.DownloadingState)this.source).progress)
      ), model.text);
   }

   public DownloadStoryMapper(DownloadHelper.DownloadState state) {
      super(1);
      this.source = state;
   }
}
