package app.settings;

import android.content.SharedPreferences;

import iq.d0_2;
import iq.x_2;
import mp.i_2;

// Forwards changes of the watched keys to the channel.
public final class KeyWatchingListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String[] keys;
    public final x_2 listener;

    public KeyWatchingListener(String[] keys, x_2 listener) {
        this.keys = keys;
        this.listener = listener;
    }

    /**
     * Android calls this after each change to the preferences file, for every key, whether watched
     * or not.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] keys = this.keys;
        d0_2 channel = this.listener;
        if (i_2.o(keys, key)) {
            // Only the key is sent; receivers must read the new value from the preferences
            // themselves.
            channel.y(key);
        }
    }
}
