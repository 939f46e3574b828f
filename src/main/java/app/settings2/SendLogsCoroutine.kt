/*
 * Calls sendLogs with fixed text arguments and a last argument that joins a fixed word and the
 * second and third header values with hyphens.
 */
package app.settings2

import app.logger.Logger2
import app.logger.sendLogs

suspend fun SettingsFragment.sendLogsCoroutine() {
    Logger2.companion.sendLogs(
        requireContext(),
        "Send logs",
        "ACME Android Logs",
        "support@acme.example",
        arrayListOf(
            "acme",
            headerInfo.second as String,
            headerInfo.third as String
        ).joinToString("-")
    )
}
