package download

/**
 * Downloads the resources of every effect; the main activity's view model starts it at launch.
 */
interface DownloadUseCase {
    suspend fun downloadAllResources()
}
