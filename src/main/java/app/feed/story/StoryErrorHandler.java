/*
 * Error callback for stories, shared through one INSTANCE; it reads the view model's logger and
 * the Logger2 settings, then returns Unit.
 */
package app.feed.story;

import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

import java.util.Objects;

import app.logger.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StoryErrorHandler extends Lambda implements Function1 {
   /**
    * Holds no state, so one shared instance serves every caller.
    */
   public static final StoryErrorHandler INSTANCE = new StoryErrorHandler();

   @Override
   public Object invoke(Object input) {
      // Throws NullPointerException when StoriesViewModel.logger is null; otherwise always returns
      // Unit.
      Throwable error = (Throwable)input;
      Objects.requireNonNull(StoriesViewModel.logger);
      Logger2.Companion companion = Logger2.companion;
      int depth = Logger2.callerStackDepth;
      return Unit.INSTANCE;
   }

   public StoryErrorHandler() {
      super(1);
   }
}
