/*
 * Wires the share screen's buttons and title link to a stream of ShareEvent values. Each click
 * posts one event to mutableEvents. ShareVideoFragment observes the read-only events for the
 * lifetime of the view and forwards them to the view model's shareEvents observer. All events are
 * singletons except ShareItemClicked, which carries the chosen share target.
 */
package app.videoresult.flow;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialog.ClickDispatcher;
import app.logger.Logger2;
import app.observers.ClickDispatcher2;
import app.share.ShareListener;
import utils.SpanFormatter;

import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;

public final class ShareActionsBinder {
  public final MutableLiveData<ShareEvent> mutableEvents;
  /**
   * This is the same object as mutableEvents, exposed as LiveData so observers cannot post to it.
   */
  public final LiveData<ShareEvent> events;

  static {
    Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
  }

  public abstract static class ShareEvent {
    public ShareEvent(){}

    public static final class LinkClicked extends ShareEvent {
      public static final LinkClicked INSTANCE = new LinkClicked();
      public LinkClicked(){
      }
    }

    public static final class ShareCancelled extends ShareEvent {
      public static final ShareCancelled INSTANCE = new ShareCancelled();
      public ShareCancelled(){
      }
    }

    public static final class ShareSheetDismissed extends ShareEvent {
      public static final ShareSheetDismissed INSTANCE = new ShareSheetDismissed();
      public ShareSheetDismissed(){
      }
    }

    public static final class ShareItemClicked extends ShareEvent {
      public final ShareListener.ShareTarget destination;

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        }

        // Destinations are compared with ==, so two events are equal only when they hold the same
        // target object.
        return other instanceof ShareItemClicked && destination == ((ShareItemClicked) other).destination;
      }

      @Override
      public int hashCode() {
        // Throws NullPointerException if the event was built with a null destination.
        return destination.hashCode();
      }

      @Override
      public String toString() {
        return "ShareItemClicked(destination=" + destination + ')';
      }

      public ShareItemClicked(ShareListener.ShareTarget destination) {
        super();
        this.destination = destination;
      }
    }
  }

  public ShareActionsBinder(FragmentShareVideoBinding binding) {
    super();
    mutableEvents = new MutableLiveData<>();
    events = mutableEvents;
    // Clicks on the primary and secondary buttons are handled by dispatcher objects that receive
    // this binder.
    binding.primaryButton.setOnClickListener(new ClickDispatcher(this, 7));
    binding.secondaryButton.setOnClickListener(new ClickDispatcher2(this, 13));
    // Without a movement method, the ClickableSpan in the title would not receive taps.
    binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

    TextView textView = binding.titleText;
    // Each piece of the current title text between <a> and </a> gets the three spans from
    // LinkSpanProvider.
    textView.setText(SpanFormatter.applyBetweenTags(textView.getText(), "<a>", "</a>", new LinkSpanProvider(binding, this)));
    // Click listeners run on the main thread, so setValue delivers the event to observers at once.
    binding.fullscreenButton.setOnClickListener(v -> mutableEvents.setValue(new ShareActionsBinder.ShareEvent.ShareItemClicked(ShareListener.ShareTarget.PINTEREST)));
    binding.actionButton.setOnClickListener(v -> {
            	mutableEvents.setValue(new ShareActionsBinder.ShareEvent.ShareItemClicked(ShareListener.ShareTarget.MORE));
    });
  }
}
