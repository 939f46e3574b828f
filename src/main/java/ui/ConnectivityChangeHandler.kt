package ui

/**
 * Refreshes downloads when connectivity changes.
 */
class ConnectivityChangeHandler(private val delegate: EffectsViewModelDelegate) {
  /**
   * Each connectivity change triggers one refresh; no state is kept here.
   */
  suspend fun run() {
    delegate.downloadManager.refresh()
  }
}
