/*
 * Holds one error record and its JSON form. One constructor loads an existing record by file name,
 * and the other stamps a new message with the current time in seconds and derives its file name.
 */
package app.errorlog

import app.util.ThreadUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class ErrorLog {
    var fileName: String? = null
    var timestamp: Long? = null
    var errorMessage: String? = null

    override fun toString(): String {
        val json = JSONObject()
        try {
            timestamp?.let { json.put("timestamp", it) }
            json.put("error_message", errorMessage) // Allow nulls
        } catch (e: JSONException) {
            // Falls back to the default Object string if building the JSON fails.
            return super.toString()
        }
        return json.toString()
    }

    constructor(file: File) {
        fileName = file.name
        val json = ThreadUtils.readJsonFile(file.name, true)
        if (json != null) {
            // A missing key leaves timestamp at 0; if nothing is read, every field except fileName
            // stays null.
            timestamp = json.optLong("timestamp", 0)

            errorMessage = json.optString("error_message", null)
        }
    }

    constructor(message: String?) {
        timestamp = System.currentTimeMillis() / 1000
        errorMessage = message
        // A timestamp of 1000 gives "error_log_1000.json".
        fileName = "error_log_$timestamp.json"
    }
}
