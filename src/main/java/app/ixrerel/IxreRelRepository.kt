/*
 * Works out the user's country region from a location lookup and keeps the first result in memory
 * for this instance. The response body is compared with the US country code. Null or empty text
 * gives UNKNOWN, and any other value gives OTHER.
 */
package app.ixrerel

import android.content.Context
import app.birthdate.BirthDate
import app.birthdate.CountryRegion
import app.birthdate.UserCountryRepository
import app.logger.Logger2
import kotlin.coroutines.cancellation.CancellationException

class IxreRelRepository(
    context: Context,
    private val dataSource: LocationProvider,
) : UserCountryRepository {
    private var cachedCountry: CountryRegion? = null

    override suspend fun getUserCountry(): CountryRegion {
        // UNKNOWN is cached as well, so a failed lookup is not retried. Calls that overlap before
        // the first load finishes each do their own fetch.
        return cachedCountry ?: loadUserCountry().also {
            cachedCountry = it
        }
    }

    private suspend fun loadUserCountry(): CountryRegion {
        // Any exception other than cancellation from the fetch or from reading the body ends up
        // as null, which maps to UNKNOWN.
        val userCountryCode: String? = runCatching {
            val response = dataSource.fetchLocation()
            // The whole body string is taken as the country code, and it must equal the US code
            // exactly, with no trimming or case folding.
            response.body()?.string()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

        return if (userCountryCode.isNullOrEmpty()) {
            CountryRegion.UNKNOWN
        } else if (CountryRegion.US.countryCode == userCountryCode) {
            CountryRegion.US
        } else {
            CountryRegion.OTHER
        }
    }

    companion object {
        private val scope = Logger2.create()
        @JvmField
        val defaultBirthDate = BirthDate(2000, 1, 1)
    }
}
