/*
 * Tracks whether wired headphones, a wired headset or Bluetooth A2DP output is connected, and
 * reports it to the state store and analytics. Construction records the current state and hooks
 * into the process lifecycle, so one receiver is registered on resume and removed on pause. A
 * headset-plug broadcast updates the state at once. Bluetooth broadcasts hand the same update to
 * repeatWhen on the given scope. Updates compare against the shared plugged field, so on/off
 * events fire only on transitions.
 */
package com.velbero.app.feature.common.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.analytics.AnalyticsEvents
import app.domain.repeatWhen
import app.logger.Logger2
import client.AnalyticsClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeadphonesPlugStatus(
    val context: Context,
    val plugListener: AnalyticsEvents,
    val stateStore: AnalyticsClient,
    val scope: CoroutineScope,
) {

    private val headphonesReceiver: BroadcastReceiver = HeadphonesReceiver()

    /**
     * This is the last state an event was logged for. It is read at construction, before any
     * receiver runs, so the first broadcast logs only a real change.
     */
    private var plugged = hasHeadphonesConnected()

    inner class HeadphonesReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.d { "onReceive: $intent" }
            when (intent.action) {
                AudioManager.ACTION_HEADSET_PLUG -> updatePlugState(this@HeadphonesPlugStatus)

                BluetoothDevice.ACTION_ACL_CONNECTED,
                BluetoothDevice.ACTION_ACL_DISCONNECTED,
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Bluetooth devices show up with a delay, so the state is re-checked a few times
                    scope.launch {
                        repeatWhen(3, 500, 1000, 1.5f, { updatePlugState(this@HeadphonesPlugStatus) }) {
                            // True once the current device list agrees with the last recorded
                            // state.
                            hasHeadphonesConnected() == plugged
                        }
                    }
                }

                else -> logger.d { "unknownIntent=$intent" }
            }
        }
    }

    companion object {
        private val logger: Logger2 = Logger2.createFromCaller()
        /**
         * This always writes the fresh value to the store, but logs only on a change. For example,
         * with plugged false, inserting a headset stores true, logs on and sets plugged true. A
         * repeated broadcast then stores true again with no event.
         */
        private fun updatePlugState(status: HeadphonesPlugStatus) {
            val plugged = status.hasHeadphonesConnected()
            logger.i { "plugged=$plugged" }
            status.stateStore.setHeadphonesConnected(plugged)
            if (plugged != status.plugged) {
                status.plugged = plugged
                if (plugged) status.plugListener.logAppHeadPhonesOn() else status.plugListener.logAppHeadPhonesOff()
            }
        }
    }

    /**
     * Returns at the first matching output device, so the devices after it are not logged. Any
     * other type, or no outputs, gives false.
     */
    fun hasHeadphonesConnected(): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        for (i in am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            logger.i { "$i" }
            when (i.type) {
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> return true
            }
        }
        return false
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                override fun onResume(owner: LifecycleOwner) {
                    // The same receiver gets four filters, and the single unregisterReceiver on
                    // pause removes them all.
                    context.registerReceiver(headphonesReceiver, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))
                    context.registerReceiver(headphonesReceiver, IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED))
                    context.registerReceiver(headphonesReceiver, IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED))
                    context.registerReceiver(headphonesReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
                }

                override fun onPause(owner: LifecycleOwner) {
                    context.unregisterReceiver(headphonesReceiver)
                }
            }
        )
    }
}
