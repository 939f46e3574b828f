package app.videoresult.flow;

import ab.n1_2;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;

import app.dialog.ClickDispatcher;
import app.logger.Logger2;
import app.observers.ClickDispatcher2;
import app.share.ShareListener;

import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;

import settings2.ClickHandler;

/**
 * Wires the share screen's buttons and title link. Outside code sees only the read-only events.
 * Emitters write to mutableEvents.
 */
public final class ShareActionsBinder {
  public final g0_2<ShareEvent> mutableEvents;
  public final LiveData<ShareEvent> events;

  static {
    Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
  }

  public abstract static class ShareEvent {
    public ShareEvent(){}

    /**
     * Stateless events. Use the INSTANCE singletons, since equals is not overridden.
     */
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

        // Two clicks on the same destination are equal, and hashCode follows the destination to
        // match.
        return other instanceof ShareItemClicked && destination == ((ShareItemClicked) other).destination;
      }

      @Override
      public int hashCode() {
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
    mutableEvents = new g0_2<>();
    events = mutableEvents;
    binding.primaryButton.setOnClickListener(new ClickDispatcher(this, 7));
    binding.secondaryButton.setOnClickListener(new ClickDispatcher2(this, 13));
    // Without this movement method, the ClickableSpan in the title never receives taps.
    binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

    TextView textView = binding.titleText;
    // The current text is rebuilt using the <a> and </a> markers and the spans from
    // LinkSpanProvider.
    textView.setText(n1_2.c(textView.getText(), "<a>", "</a>", new LinkSpanProvider(binding, this)));
    binding.fullscreenButton.setOnClickListener(new app.observers.ClickDispatcher(this, 16));
    binding.actionButton.setOnClickListener(new ClickHandler(this, 14));
  }
}
