/*
 * When the interactor's extractAudioTrack call returns false, deletes the original audio file
 * named by the effects object, and any exception from that deletion is swallowed.
 */
package app.gallery.mediaimport

class AudioTrackExtractJob(
    private val delegate: MediaImportDelegate
) {

    suspend fun extractAudioTrack() {
        val start = System.currentTimeMillis()

        if(!delegate.permissions.extractAudioTrack()) {
            try {
                delegate.reporter.getOriginalAudioFile().delete()
            } catch (e: Exception) {
                // ignore
            }
        }

        val elapsed = System.currentTimeMillis() - start
    }
}
