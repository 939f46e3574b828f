package app.api

import okhttp3.RequestBody

/**
 * The message request under the parameter names FeedbackInteractorImpl passes its fields by
 * (named arguments); the fields go to MessageApi.sendMessage in the same order.
 */
internal suspend fun MessageApi.sendMessage(
    userId: RequestBody,
    applicationId: RequestBody,
    message: RequestBody,
    platform: RequestBody,
) = sendMessage(userId, applicationId, message, platform)
