/*
 * Turns clicks on one view into feedback events. The constructor creates a LiveData stream and
 * registers a ClickDispatcher2, built from this controller and the code 7, as the view's click
 * listener. Observers read events, which is the same object as mutableEvents, so anything posted
 * to the mutable field reaches them. An event is either the shared empty marker or a
 * SendFeedbackContent carrying text.
 */
package feedback;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import app.observers.ClickDispatcher;
import app.observers.ClickDispatcher2;


public final class FeedbackController {
   public final MutableLiveData<FeedbackController.FeedbackEvent> mutableEvents;
   public final LiveData<FeedbackController.FeedbackEvent> events;
   public final View view;

   public FeedbackController(View view) {
      super();
      this.view = view;
      // One instance backs both fields; separate instances would leave observers of events blind
      // to values posted on mutableEvents.
      MutableLiveData<FeedbackController.FeedbackEvent> liveData = new MutableLiveData<>();
      this.mutableEvents = liveData;
      this.events = liveData;
      this.view.setOnClickListener(new ClickDispatcher2(this, 7));
   }

   public abstract static class FeedbackEvent {
      public FeedbackEvent() {
         super();
      }

      public FeedbackEvent(DefaultConstructorMarker marker) {
         this();
      }

      public static final class FeedbackEventEmpty extends FeedbackController.FeedbackEvent {
         /**
          * Single shared instance created in the static block, so it can be compared by reference.
          */
         public static final FeedbackController.FeedbackEvent.FeedbackEventEmpty INSTANCE;

         static {
            FeedbackController.FeedbackEvent.FeedbackEventEmpty instance = new FeedbackController.FeedbackEvent.FeedbackEventEmpty();
            INSTANCE = instance;
         }

         public FeedbackEventEmpty() {
            super(null);
         }
      }

      public static final class SendFeedbackContent extends FeedbackController.FeedbackEvent {
         public final String content;

         public SendFeedbackContent(String content) {
            super(null);
            this.content = content;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof FeedbackController.FeedbackEvent.SendFeedbackContent)) {
               return false;
            } else {
               FeedbackController.FeedbackEvent.SendFeedbackContent that = (FeedbackController.FeedbackEvent.SendFeedbackContent)other;
               // Equality depends only on the text, and areEqual treats two null texts as equal.
               return Intrinsics.areEqual(this.content, that.content);
            }
         }

         @Override
         public int hashCode() {
            return this.content.hashCode();
         }

         @Override
         public String toString() {
            return "SendFeedbackContent(content=" + this.content + ')';
         }
      }
   }
}
