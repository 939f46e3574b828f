/*
 * Carries out one-shot stories actions on the fragment: an OpenUrl action starts an ACTION_VIEW
 * intent for its URL, and a ShowMessage action shows its text as a general toast. When parsing the
 * URL or starting the activity throws, such as when no installed app handles the link, a toast
 * with a cancel icon tells the user instead. Any other action is ignored.
 */
package app.feed.story;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import app.logger.Logger2;
import toast.Toasts;

import java.util.Objects;

/**
 * The stories fragment's observer of its view model's actions: open a link, show a message (the
 * observers hub's case 26).
 */
public final class StoriesFragmentActionObserver implements Observer<Object> {
    /**
     * The StoriesFragment, cast on each change.
     */
    public final Object receiver;

    public StoriesFragmentActionObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
        StoriesFragment storiesFragment = (StoriesFragment) this.receiver;
        StoriesAction storiesAction = (StoriesAction) obj;
        StoriesFragment.Companion fragmentCompanion = StoriesFragment.Companion;
        Objects.requireNonNull(storiesFragment);
        if (storiesAction instanceof StoriesAction.OpenUrl) {
            // Any exception is caught here, including the ActivityNotFoundException that
            // startActivity throws when nothing can view the URI.
            try {
                Uri uri = Uri.parse(((StoriesAction.OpenUrl) storiesAction).url);
                storiesFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
                Objects.requireNonNull(storiesFragment.logger);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                Toasts.Companion defaults = Toasts.Companion;
                Toasts.Companion defaults2 = Toasts.Companion;
                Toasts.ToastStyle.show$default(Toasts.CANCEL_ICON, storiesFragment.requireContext(), "Oops.. Seems you don't have an app to open our link", 0, 4,
                        null);
            }
        } else if (storiesAction instanceof StoriesAction.ShowMessage) {
            Context context = storiesFragment.requireContext();
            Toasts.Companion defaults = Toasts.Companion;
            Toasts.Companion defaults2 = Toasts.Companion;
            // The message is resolved against the fragment's context only when it is shown.
            Toasts.ToastStyle.show$default(Toasts.GENERAL, context, ((StoriesAction.ShowMessage) storiesAction).message.resolve(context), 0, 4, null);
        }
        return;
    }
}
