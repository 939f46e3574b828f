/*
 * Sends a user's feedback message through MessageApi and reports the outcome as a Result instead
 * of throwing. The user id, application id, message and platform are each turned into an OkHttp
 * request body. A non-successful response becomes a failure that carries the status code, and so
 * does any exception other than coroutine cancellation.
 */
package app.api

import app.domain.UserIdProvider
import app.screen.FeedbackSender
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

open
class FeedbackInteractorImpl(
    private val api: MessageApi,
    private val client: UserIdProvider,
) : FeedbackSender {

    /**
     * Returns success(true) only for a successful response, so callers can tell delivery from
     * failure by the Result alone.
     */
    override suspend fun sendFeedback(message: String): Result<Boolean> {
        // Any Exception from the request other than cancellation becomes a failure result instead
        // of propagating to the caller.
        return try {
            val response = api.sendMessage(
                userId = client.getUserId().toRequestBody(),
                applicationId = APPLICATION_ID.toRequestBody(null),
                message = message.toRequestBody(null),
                platform = "android".toRequestBody(null)
            )
            if (response.isSuccessful) {
                Result.success(true)
            } else {
                val errorMessage = "Failed to send user feedback. " +
                        "Response { code=${response.raw().code} error=${response.errorBody()} }"
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must come first;
            // otherwise cancelling the coroutine would be swallowed as an ordinary failure.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        private const val APPLICATION_ID = "YOUR_FEEDBACK_APP_ID"
    }
}
