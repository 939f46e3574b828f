package app.screen

/**
 * Sends the user's feedback text to the backend; a success result only ever holds true.
 */
interface FeedbackSender {
    suspend fun sendFeedback(message: String): Result<Boolean>
}
