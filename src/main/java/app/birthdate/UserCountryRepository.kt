package app.birthdate

/**
 * Where the age gate learns the user's country region; the minimum age depends on it.
 */
interface UserCountryRepository {
    suspend fun getUserCountry(): CountryRegion
}
