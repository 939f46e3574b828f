package refresh

/**
 * Brings the editor's project state up to date; the editor's delegates call it after a save,
 * before a new segmentation and when the editor closes.
 */
interface Refresher {
    fun refresh()
}
