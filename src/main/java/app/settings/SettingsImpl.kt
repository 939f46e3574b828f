/*
 * Turns SharedPreferences changes into a Flow of the changed key names, limited to the keys passed
 * in. Each collection registers its own listener and holds it in listeners, giving it a strong
 * reference, because SharedPreferences keeps listeners only weakly. When the collector is
 * cancelled, the listener is removed from the set and unregistered.
 */
package app.settings

import android.content.SharedPreferences
import app.logger.Logger2
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SettingsImpl(
    private val prefs: SharedPreferences,
) {

    private val listeners = mutableSetOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    /** [trackSettingsChanged] under the name the editor's watermark watcher calls. */
    fun observe(vararg keys: String): Flow<String> = trackSettingsChanged(*keys)

    /**
     * Nothing is registered until collection starts. Calling it with no keys gives a flow that
     * never emits.
     */
    fun trackSettingsChanged(vararg keys: String): Flow<String> = callbackFlow {
        val keyWatchingListener = KeyWatchingListener(keys, this)
        logger.d { "adding change listener: $keyWatchingListener" }
        listeners.add(keyWatchingListener)
        prefs.registerOnSharedPreferenceChangeListener(keyWatchingListener)
        // Suspends until the collector cancels or the channel closes, then undoes both
        // registrations.
        awaitClose {
            logger.d { "removing change listener: $keyWatchingListener" }
            listeners.remove(keyWatchingListener)
            prefs.unregisterOnSharedPreferenceChangeListener(keyWatchingListener)
        }
    }

    // Forwards changes of the watched keys into the flow's channel.
    private class KeyWatchingListener(
        private val keys: Array<out String>,
        private val channel: SendChannel<String>
    ) : SharedPreferences.OnSharedPreferenceChangeListener {

        override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences?,
            key: String?
        ) {
            // A null key, which SharedPreferences passes when preferences are cleared, is ignored.
            if (key != null && key in keys) {
                // Blocks the callback thread while the channel's buffer is full, rather than
                // dropping the key.
                channel.trySendBlocking(key)
            }
        }
    }

    private companion object {
        val logger = Logger2.create()
    }
}
