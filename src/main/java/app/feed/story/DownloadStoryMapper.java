package app.feed.story;

import app.ui.base.UiText;

import com.velbero.app.feature.feed.ui.DownloadHelper;
import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import vp.l_2;
import wp.j_2;

public final class DownloadStoryMapper extends j_2 implements l_2 {
   public final DownloadHelper.DownloadState source;

   @Override
   public Object c(Object input) {
      // The source is cast to DownloadingState unchecked, so this mapper must only be built from a
      // downloading state; the input's text is kept.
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
