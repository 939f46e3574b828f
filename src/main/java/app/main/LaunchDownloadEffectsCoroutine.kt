package app.main

import com.velbero.app.main.ui.MainActivityViewModel
import kotlinx.coroutines.withContext
import main.installer.ExtractResourcesCoroutine
import main.installer.ResourceInstaller

internal suspend fun LaunchDownloadEffectsCoroutine(viewModel: MainActivityViewModel) {
    val installer = viewModel.contextHolder as ResourceInstaller
    // withContext suspends until extraction finishes on the IO dispatcher, so downloading never
    // starts before it.
    withContext(
        installer.dispatchers.ioDispatcher,
        ExtractResourcesCoroutine(installer),
    )
    viewModel.resourceDownloader.downloadAllResources()
}
