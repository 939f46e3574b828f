/*
 * Deletes or downloads the personal data held for this device's user id. Each suspend method gets
 * the id, calls the interactor, reports the action and its HTTP code to the menu callbacks, then
 * maps the outcome to a string resource id that the UI reads through LiveData. A successful
 * request also queues a zip download with the system DownloadManager. LiveData values are set
 * directly, so callers must resume these methods on the main thread.
 */
package com.velbero.app.feature.settings.ui.privacy

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbero.app.R
import config.ApiUrls
import app.domain.Result2
import app.domain.UserIdProvider
import app.effects2.HttpStatus
import app.logger.Logger2
import app.menu2.MenuCallbacks
import app.domain.UserDataInteractor

class PersonalDataViewModel(
    private val userDataRepository: UserDataInteractor,
    private val endpoints: ApiUrls,
    private val analytics: MenuCallbacks,
    private val deviceIdProvider: UserIdProvider,
) : ViewModel() {

    /**
     * Holds the outcome of a delete as a string resource id; only deleteUserData sets it.
     */
    private val mutableMessageId = MutableLiveData<Int>()
    val messageId: LiveData<Int> = mutableMessageId

    private val mutableToastId = MutableLiveData<Int>()
    val toastId: LiveData<Int> = mutableToastId

    /**
     * Set to true once a download is queued; nothing here sets it back to false.
     */
    private val mutableDownloading = MutableLiveData<Boolean>()
    val downloading: LiveData<Boolean> = mutableDownloading

    suspend fun deleteUserData() {
        val userId = deviceIdProvider.getUserId()
        when (val response = userDataRepository.deleteUserData(userId)) {
            is Result2.Success -> {
                val responseCode = response.data.code
                // The raw code is reported before it is mapped, so analytics still sees it when
                // the UI only shows unknown_error.
                analytics.onConfirmed(MenuCallbacks.ConfirmAction.DELETE, responseCode)

                // Any code that HttpStatus.fromCode maps to neither SUCCESS nor NOT_FOUND falls
                // through to unknown_error.
                val messageId = when (HttpStatus.fromCode(responseCode)) {
                    HttpStatus.SUCCESS -> R.string.user_data_deleted
                    HttpStatus.NOT_FOUND -> R.string.no_data_for_device_id
                    else -> R.string.unknown_error
                }
                mutableMessageId.value = messageId
            }

            is Result2.Failure -> {
                // -1 is reported in place of an HTTP code, because a failed call has no response
                // code.
                analytics.onConfirmed(MenuCallbacks.ConfirmAction.DELETE, -1)
                mutableMessageId.value = R.string.unknown_error
            }
        }
    }

    /**
     * Needs an Activity to reach the download service and to resolve the title and description
     * strings. Outcomes other than success are shown through toastId rather than messageId.
     */
    suspend fun requestUserData(activity: Activity) {
        val userId = deviceIdProvider.getUserId()
        when (val response = userDataRepository.requestUserData(userId)) {
            is Result2.Success -> {
                val responseCode = response.data.code
                analytics.onConfirmed(MenuCallbacks.ConfirmAction.REQUEST, responseCode)

                when (HttpStatus.fromCode(responseCode)) {
                    HttpStatus.SUCCESS -> {
                        val token = "YOUR_DOWNLOAD_TOKEN"
                        // The path is appended straight after webBaseUrl, so that base needs a
                        // trailing slash for the URL to be well formed.
                        val url = "${endpoints.webBaseUrl()}videos?deviceId=$userId&token=$token"
                        val manager = activity.getSystemService(
                            Context.DOWNLOAD_SERVICE
                        ) as DownloadManager
                        // The download runs only over unmetered Wi-Fi and never while roaming. It
                        // is saved to the public Downloads folder as USER_DATA_FILE_NAME, and its
                        // notification stays after it completes.
                        val request = DownloadManager.Request(Uri.parse(url))
                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                            .setAllowedOverMetered(false)
                            .setAllowedOverRoaming(false)
                            .setTitle(activity.getString(R.string.settings_request_data))
                            .setDescription(activity.getString(R.string.downloading))
                            .setMimeType("application/zip")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                USER_DATA_FILE_NAME
                            )
                        manager.enqueue(request)
                        mutableDownloading.value = true
                    }

                    HttpStatus.NOT_FOUND -> {
                        showToast(R.string.no_data_for_device_id)
                    }

                    else -> {
                        showToast(R.string.unknown_error)
                    }
                }
            }

            is Result2.Failure -> {
                analytics.onConfirmed(MenuCallbacks.ConfirmAction.REQUEST, -1)
                showToast(R.string.unknown_error)
            }
        }
    }

    /**
     * Also callable from outside this class, and posts through the same toastId LiveData.
     */
    fun showToast(toastId: Int) {
        mutableToastId.value = toastId
    }

    companion object {
        const val USER_DATA_FILE_NAME = "demoapp_user_data.zip"

        private val logger = Logger2.create()
    }
}
