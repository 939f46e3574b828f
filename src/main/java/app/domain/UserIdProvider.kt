package app.domain

/**
 * Supplies the id that identifies this install to the backend (feedback, personal data).
 */
interface UserIdProvider {
    suspend fun getUserId(): String
}
