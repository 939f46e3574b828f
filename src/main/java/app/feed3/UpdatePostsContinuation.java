/*
 * Holds the state of FeedViewModel.updatePostsWithSortedData across a suspension. The fields keep
 * the intermediate lists and the last result, and label tracks where the function resumes.
 * invokeSuspend passes this object back into the function.
 */
package app.feed3;

import com.velbero.app.feature.feed.ui.feed.FeedViewModel;

import coroutines.Continuation;
import coroutines.internal.ContinuationImpl;
import coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.feature.feed.ui.feed.FeedViewModel", f = "FeedViewModel.kt", l = {253}, m = "updatePostsWithSortedData")
public final class UpdatePostsContinuation extends ContinuationImpl {
   public Object cachedPosts;
   public Object postList;
   public Object result;
   public final FeedViewModel viewModel;
   public Object sortedList;
   // Suspension point counter; invokeSuspend also sets its top bit, 0x80000000, before
   // re-entering.
   public int label;

   public UpdatePostsContinuation(FeedViewModel viewModel, Continuation<? super UpdatePostsContinuation> continuation) {
      super((Continuation) continuation);
      this.viewModel = viewModel;
   }

   // Stores the result, marks the continuation as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return FeedViewModel.updatePostsWithSortedData(this.viewModel, null, this);
   }
}
