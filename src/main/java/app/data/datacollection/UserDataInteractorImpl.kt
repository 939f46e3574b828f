/*
 * Wraps the UserDataApi request and delete calls for an issue id into Result2 values. A thrown
 * error becomes a Failure with the message "request failed" and its cause. Otherwise the returned
 * status code goes through HttpStatus.fromCode and is wrapped in a Success UserDataResponse.
 */
package app.data.datacollection

import app.domain.Result2
import app.domain.UserDataInteractor
import app.effects2.HttpStatus
import app.effects2.UserDataResponse
import app.logger.Logger

class UserDataInteractorImpl(private val logSender: UserDataApi) : UserDataInteractor {
    companion object {
        private val logger = Logger.createFromCaller()
    }

    private val apiKey = "YOUR_API_KEY"

    override suspend fun requestUserData(issueId: String): Result2<UserDataResponse> {
        val httpStatus = try {
            logSender.request(apiKey,issueId)
        } catch (t: Throwable) {
            return Result2.Failure("request failed", t) as Result2<UserDataResponse>
        }

        // Success is returned whatever the status code is, so callers must read the code to tell a
        // rejected call from an accepted one.
        return Result2.Success(
            UserDataResponse(
                HttpStatus.Companion(null).fromCode(httpStatus.code()).code
            )
        )
    }

    override suspend fun deleteUserData(issueId: String): Result2<UserDataResponse> {
        val httpStatus = try {
            logSender.delete(apiKey,issueId)
        } catch (t: Throwable) {
            return Result2.Failure("request failed", t) as Result2<UserDataResponse>
        }

        return Result2.Success(
            UserDataResponse(
                HttpStatus.Companion(null).fromCode(httpStatus.code()).code
            )
        )
    }
}
