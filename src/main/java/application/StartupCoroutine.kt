package application

import com.velbero.app.VelberoApp
import filters.FilterHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Startup work launched in the application scope once the effects SDK is wired: the app's asset
 * filters become the filters the SDK's image and video pipelines use.
 */
class StartupCoroutine(
    private val app: VelberoApp,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        app.moduleRegistry.filterFactory = app.assetFilterFactory
        FilterHolder.factoryProvider = { app.assetFilterFactory }
    }
}
