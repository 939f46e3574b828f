/*
 * Prepares effect resources. It runs the resource extraction step on the installer's IO
 * dispatcher, then asks the resource downloader to fetch all resources.
 */
package app.main

import com.velbero.app.main.ui.MainActivityViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import main.installer.ExtractResourcesCoroutine
import main.installer.ResourceInstaller

internal suspend fun LaunchDownloadEffectsCoroutine(viewModel: MainActivityViewModel) {
    val installer = viewModel.contextHolder as ResourceInstaller
    // withContext suspends until extraction finishes, so downloading never starts before it.
    withContext(
        installer.dispatchers.ioDispatcher,
        { ExtractResourcesCoroutine(installer, null).invoke(this, null) },
    )
    viewModel.resourceDownloader.downloadAllResources()
}

/**
 * The same work as a coroutine body, in the form the view model launches it.
 */
class LaunchDownloadEffectsCoroutine(
    private val viewModel: MainActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and completion are ignored, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = LaunchDownloadEffectsCoroutine(viewModel)
}
