package resource

/** What a download key is made for: an effect's resources, by effect id. */
sealed class DownloadTarget {
    data class Effect(val id: String, val resources: List<String>, val isPreset: Boolean) : DownloadTarget()
}
