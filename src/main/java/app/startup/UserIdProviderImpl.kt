/*
 * Supplies a user id on the IO dispatcher. It uses the id cached in UserPreferences first.
 * Otherwise it takes the ad id kept in app settings, looking it up from the advertising id service
 * when that is empty. The chosen id is then written back to the cache.
 */
package app.startup

import app.domain.CoroutineDispatcherProvider
import app.domain.UserIdProvider
import app.logger.Logger
import app.settings.UserPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.withContext

class UserIdProviderImpl(
    private val appEnvironment: AppEnvironment,
    private val userPreferences: UserPreferences,
    private val dispatchers: CoroutineDispatcherProvider
) : UserIdProvider {

    private companion object {
        private val logger = Logger.create()
    }

    override suspend fun getUserId(): String = withContext(dispatchers.io) {
        // Check if we have a cached user id
        val userId = userPreferences.getFirebaseUserId()
        if (userId.isNotEmpty()) {
            return@withContext userId
        }

        // Otherwise use the stored id, fetching and storing it first if it is missing
        val appSetId = with(appEnvironment.appSettings) {
            adId.ifEmpty {
                // A failed lookup and a null id both become the empty string, which is still
                // stored in adId and returned.
                runCatching {
                        AdvertisingIdClient.getAdvertisingIdInfo(appEnvironment.context).id
                    }
                    .getOrDefault("")
                    .orEmpty()
                    .also { adId = it }
            }
        }
        // An empty id is cached too, so a later call finds the cache empty and repeats the lookup.
        userPreferences.setFirebaseUserId(appSetId)
        appSetId
    }
}
