/*
 * Deletes or downloads the data held for this device, keyed by a device ID. Each suspend method
 * calls the API, records the outcome code in the request store, then reports a string resource to
 * the UI through Event LiveData. Deletion always reports through message. A data request either
 * enqueues a system download and sets downloadStarted, or reports through toast. Both methods set
 * LiveData values directly, so callers must resume them on the main thread.
 */
package com.velbero.app.settings.viewmodel

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.ApiResult
import com.velbero.app.R
import response.ResponseCode
import userdata.DataRequestStore
import userdata.UserDataApi
import common.DeviceIdProvider
import common.Event
import config.AppConfig

class PersonalDataViewModel(
    private val userDataApi: UserDataApi,
    private val dataRequestStore: DataRequestStore
) : ViewModel() {

    companion object {
        private val appConfig = AppConfig.load()
    }

    private val mutableMessage = MutableLiveData<Event<Int>>()
    val message: LiveData<Event<Int>> = mutableMessage

    private val mutableToast = MutableLiveData<Event<Int>>()
    val toast: LiveData<Event<Int>> = mutableToast

    /**
     * Only ever set to true here; it is never reset.
     */
    private val mutableDownloadStarted = MutableLiveData<Boolean>()
    val downloadStarted: LiveData<Boolean> = mutableDownloadStarted

    suspend fun deleteUserData(context: Context) {
        val deviceId = DeviceIdProvider.provide(context)
        when (val result = userDataApi.deleteData(deviceId)) {
            is ApiResult.Success -> {
                val response = result.data
                // The raw code is recorded before it is mapped, so codes that map to neither
                // SUCCESS nor NOT_FOUND are still stored as they arrived.
                dataRequestStore.record(DataRequestStore.Action.DELETE, response.code)
                // Any result other than SUCCESS or NOT_FOUND falls through to unknown_error.
                val messageResId = when (ResponseCode.from(response.code)) {
                    ResponseCode.SUCCESS -> R.string.user_data_deleted
                    ResponseCode.NOT_FOUND -> R.string.no_data_for_device_id
                    else -> R.string.unknown_error
                }
                mutableMessage.value = Event(messageResId)
            }
            is ApiResult.Failure -> {
                // -1 stands for a call that produced no server response, so the store can tell it
                // apart from any server code.
                dataRequestStore.record(DataRequestStore.Action.DELETE, -1)
                mutableMessage.value = Event(R.string.unknown_error)
            }
        }
    }

    suspend fun requestUserData(activity: Activity) {
        val deviceId = DeviceIdProvider.provide(activity)
        when (val result = userDataApi.requestData(deviceId)) {
            is ApiResult.Success -> {
                val response = result.data
                dataRequestStore.record(DataRequestStore.Action.REQUEST, response.code)
                when (ResponseCode.from(response.code)) {
                    ResponseCode.SUCCESS -> {
                        // The device ID is put into the query string unencoded.
                        val urlData = "https://api.sampleapp.example/api/v1/videos?deviceId=$deviceId&token=YOUR_API_TOKEN"
                        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val uri = Uri.parse(urlData)
                        // Archive is downloaded over Wi-Fi only into the public Downloads folder
                        val request = DownloadManager.Request(uri).apply {
                            // These three settings confine the download to Wi-Fi, so it waits in
                            // the queue until an unmetered, non-roaming connection is available.
                            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                            setAllowedOverMetered(false)
                            setAllowedOverRoaming(false)
                            setTitle(activity.getString(R.string.settings_request_data))
                            setDescription(activity.getString(R.string.downloading))
                            setMimeType("application/zip")
                            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            // The file name is fixed, so every request writes to the same name in
                            // Downloads.
                            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sampleapp_user_data.zip")
                        }

                        downloadManager.enqueue(request)
                        // This only signals that the download was queued, not that the file
                        // arrived; completion is shown by the system notification.
                        mutableDownloadStarted.value = true
                    }
                    // Unlike deletion, request outcomes go to the toast stream rather than to
                    // message.
                    ResponseCode.NOT_FOUND -> showToast(R.string.no_data_for_device_id)
                    else -> showToast(R.string.unknown_error)
                }
            }
            is ApiResult.Failure -> {
                // Uses the same -1 convention as deletion for a call with no server response.
                dataRequestStore.record(DataRequestStore.Action.REQUEST, -1)
                showToast(R.string.unknown_error)
            }
        }
    }

    private fun showToast(resId: Int) {
        mutableToast.value = Event(resId)
    }
}
