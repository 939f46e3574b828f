package app.feed.story;

import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import java.util.Objects;

import app.logger.Logger2;
import lp.u_2;
import vp.l_2;
import wp.j_2;

public final class StoryErrorHandler extends j_2 implements l_2 {
   public static final StoryErrorHandler INSTANCE = new StoryErrorHandler();

   @Override
   public Object c(Object input) {
      // Throws NullPointerException when StoriesViewModel.logger is null; otherwise always returns
      // u_2.a.
      Throwable error = (Throwable)input;
      Objects.requireNonNull(StoriesViewModel.logger);
      Logger2.Companion companion = Logger2.companion;
      int depth = Logger2.callerStackDepth;
      return u_2.a;
   }

   public StoryErrorHandler() {
      super(1);
   }
}
