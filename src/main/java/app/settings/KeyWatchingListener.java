/*
 * Preference change listener that passes the key of each change to a coroutine producer's channel,
 * but only for keys in the given array.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

// Forwards changes of the watched keys to the channel.
public final class KeyWatchingListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String[] keys;
    public final ProducerScope<? super String> listener;

    public KeyWatchingListener(String[] keys, ProducerScope<? super String> listener) {
        this.keys = keys;
        this.listener = listener;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] keys = this.keys;
        SendChannel<? super String> channel = this.listener;
        // contains compares with equals, so unlisted keys are dropped, as is the null key Android
        // passes after clear() on newer versions.
        if (ArraysKt.contains(keys, key)) {
            // trySendBlocking blocks the calling thread until the channel takes the key or is
            // closed, and its result is not checked.
            ChannelsKt.trySendBlocking(channel, key);
        }
    }
}
