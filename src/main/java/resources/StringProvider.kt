package resources

import android.annotation.SuppressLint
import android.content.Context
import app.logger.Logger2

/** Looks up string resources by their resource name (the effect settings' labels). */
class StringProvider(val context: Context) {

    /** The id of the string resource named [name], or 0 when there is none. */
    @SuppressLint("DiscouragedApi")
    fun getStringId(name: String): Int =
        if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "string", context.packageName)

    companion object {
        @JvmField val TAG: Logger2 = Logger2.create()
    }
}
