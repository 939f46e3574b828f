/*
 * Waits up to five seconds for the remote config fetch to report success after the GDPR start
 * button is pressed, retrying first if the last fetch failed to connect. It collects the session's
 * status flow, and a completion handler then restores the start button, logs the accept press and
 * clears pending UI events, however the wait ends.
 */
package app.gdpr

import com.velbero.app.feature.gdpr.ui.GdprViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import config.RemoteConfigFetcher.FetchStatus
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Launched as a coroutine block when the start button is pressed before the remote config is in.
 */
class GdprRemoteConfigWaiter(private val viewModel: GdprViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is dropped.
     */
    constructor(viewModel: GdprViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = waitForRemoteConfig()


    suspend fun waitForRemoteConfig() {
        withTimeoutOrNull(REMOTE_CONFIG_TIMEOUT) {
            with(viewModel) {
                session.apply {
                    if (statusFlow.value == FetchStatus.CONNECTION_ERROR) {
                        fetchRemoteConfig()
                    }

                    // This runs whether collection stops at SUCCESS or is cancelled by the
                    // timeout; withTimeoutOrNull then swallows the timeout, so this function
                    // returns normally.
                    statusFlow.onCompletion { exception ->
                        // Running out of time counts as a successful fetch
                        val isCancelledException = exception is TimeoutCancellationException
                        // isSuccess is true only when the cause is the timeout, and in that case
                        // the status is forced to SUCCESS.
                        val isSuccess = isCancelledException.also {
                            if (it) status.value = FetchStatus.SUCCESS
                        }

                        settingsMutable.value?.let {
                            settingsMutable.value = it.copy(startButtonVisible = true, loadingButtonVisible = false)
                        }
                        viewModel.settings.value?.let { dispatcher.logAcceptPressed(isSuccess) }
                        eventsMutable.value = GdprUiState.Empty.INSTANCE
                    }.takeWhile { it != FetchStatus.SUCCESS }.collect()
                }
            }
        }
    }

    companion object {
        private const val REMOTE_CONFIG_TIMEOUT = 5000L
    }
}
