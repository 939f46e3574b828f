/*
 * Shows a privacy settings list. It always holds a privacy-policy entry, and it adds a
 * personal-data entry only while the data-collection preference is on. On attach the fragment
 * finds the nearest PlaybackListener among its ancestor fragments or, failing that, the activity,
 * and keeps it for later clicks. Choosing the policy entry opens a web document in a viewer app
 * and shows a toast if none can be launched. Choosing personal data calls stop() on the stored
 * listener.
 */
package app.personaldata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.playback.PlaybackListener;
import app.settings.UserPreferences;
import app.settings.dialog.BasicDialogFactory;
import app.settings.dialog.DialogFactory;
import app.settings.dialog.FallbackDialogFactory;
import kotlin.collections.CollectionsKt;
import com.velbero.app.R;
import config3.ClockHolder;
import kotlin.jvm.internal.Reflection;
import toast.Toasts;

import java.util.ArrayList;
import java.util.List;

public final class SettingsFragment extends HiltFragmentAlternate {

    public ClockHolder featureFlags;
    public PlaybackListener personalDataListener;

    @Override
    public int getTitleRes() {
        return R.string.settings_privacy_policy;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Walk up the parent fragments looking for the listener, then fall back to the activity.
        Fragment parent = getParentFragment();
        Object host = parent;
        while (true) {
            if (host == null) {
                FragmentActivity activity = getActivity();
                host = activity instanceof PlaybackListener ? activity : null;
                break;
            }
            if (host instanceof PlaybackListener) {
                break;
            }
            // parent is non-null here because host equals parent and was just checked against
            // null.
            parent = parent.getParentFragment();
            host = parent;
        }
        PlaybackListener listener = (PlaybackListener) host;
        // Attach fails unless some ancestor fragment or the activity implements the interface.
        if (listener == null) {
            throw new IllegalStateException(Reflection.getOrCreateKotlinClass(PlaybackListener.class) + " is not implemented by fragment host");
        }
        personalDataListener = listener;
    }

    @Override
    public List<DialogFactory> buildItems(Context context) {
        // While detached from an activity the list is empty.
        if (getActivity() == null) return CollectionsKt.emptyList();
        List<DialogFactory> settings = new ArrayList<>(7);
        settings.add(new FallbackDialogFactory(context, R.id.settings_privacy_policy, R.string.settings_privacy_policy));
        // featureFlags is declared as ClockHolder but must hold a UserPreferences, or this cast
        // throws ClassCastException; it must also be set before buildItems runs.
        UserPreferences preferences = (UserPreferences) featureFlags;
        if ((Boolean) preferences.dataCollectionEnabled.getValue(preferences, UserPreferences.PROPERTIES[10])) {
            settings.add(new BasicDialogFactory(context, R.id.settings_personal_data, R.string.settings_personal_data));
        }
        return settings;
    }

    @Override
    public void handleItemClick(int id) {
        if (id == R.id.settings_privacy_policy) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://static.app.example/Privacy.pdf"));
                startActivity(intent);
            } catch (Exception e) {
                Toasts.ToastStyle.show$default(Toasts.CANCEL_ICON, requireContext(),
                        "Oops.. Seems you don't have an app to open our link", 0, 4, null);
            }
        } else if (id == R.id.settings_personal_data) {
            // The listener was stored in onAttach, so it is set by the time the list can be
            // clicked.
            personalDataListener.stop();
        }
    }

    @Override
    public void handleItemToggle(int id, boolean isChecked) {}
}
