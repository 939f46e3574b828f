package app.di2

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Restarts the app for the debug options whose change only takes effect at start (environment,
 * propagation model, forced what's new): after the given delay the launcher activity is started in
 * a new task and the old process ends.
 */
class EffectsConfig(
    private val context: Context,
    private val scope: CoroutineScope,
) {
    fun runDelayed(delayMillis: Long): Job = scope.launch {
        delay(delayMillis)
        restart()
    }

    private fun restart() {
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(launch)
        }
        Runtime.getRuntime().exit(0)
    }
}
