/*
 * Wraps a collector and passes on only the (id, state) pairs whose id equals the preset's name, so
 * downstream sees just that request's download.
 */
package app.feed

import app.download2.DownloadManager2.DownloadState
import app.effects2.PresetInfo
import kotlinx.coroutines.flow.FlowCollector

class CompletedDownloadFilter(
    private val downstream: FlowCollector<Pair<String, DownloadState>>,
    private val request: PresetInfo
) : FlowCollector<Pair<String, DownloadState>> {

    override suspend fun emit(value: Pair<String, DownloadState>) {
        if (value.first == request.name) {
            downstream.emit(value)
        }
    }
}
