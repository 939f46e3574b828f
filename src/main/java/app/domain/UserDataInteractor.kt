package app.domain

import app.effects2.UserDataResponse

/**
 * Asks the user-data API to send or delete the data stored for an install id.
 */
interface UserDataInteractor {
    suspend fun requestUserData(issueId: String): Result2<UserDataResponse>

    suspend fun deleteUserData(issueId: String): Result2<UserDataResponse>
}
