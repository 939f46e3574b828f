/*
 * Checks the system for an app-not-responding state in this app's own process and saves one error
 * report per distinct main-thread stack. AnrCheckTask waits for Preconditions.checkInitialized,
 * gets the ActivityManager from SampleState.context and passes it to reportAnr. reportAnr scans
 * processesInErrorState, turns the main thread's frames into a JSON array string, and saves an
 * ErrorReport with that process's short message. lastTrace holds the last saved stack and stops
 * the same stack from being saved twice.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import crashguard.ExceptionGuard
import org.json.JSONArray
import report.ErrorReport
import sdk.SampleState
import util.Preconditions
import util.ThreadUtils
import java.util.concurrent.Executors

object AnrDetector {
    @JvmField val appUid = Process.myUid()
    @JvmField val scheduler = Executors.newSingleThreadScheduledExecutor()
    @JvmField val checkTask: Runnable = AnrCheckTask
    /**
     * Changes only after a trace passes both the duplicate check and the relevance check, so a
     * skipped trace never blocks later reports.
     */
    @JvmField var lastTrace: String = ""

    object AnrCheckTask : Runnable {
        override fun run() {
            if (ExceptionGuard.shouldSkip(this)) return
            try {
                Preconditions.checkInitialized()

                val am = SampleState.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnr(am)
            } catch (ex: Exception) {
                // Ignore
            } catch (t: Throwable) {
                // The branch above swallows plain Exceptions, so only other throwables, such as
                // Errors, reach the guard here.
                ExceptionGuard.handle(t, this)
            }
        }
    }

    @JvmStatic
    fun reportAnr(am: ActivityManager) {
        if (ExceptionGuard.shouldSkip(AnrDetector::class.java)) return
        try {
            val errorProcessList = am.processesInErrorState ?: return
            for (process in errorProcessList) {
                // Only "not responding" errors of this app's own process are reported
                if (
                    process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == appUid) {

                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = JSONArray().apply {mainThread.stackTrace
                        .forEach { put(it.toString()) } }
                        .toString()

                    if (stackTrace == lastTrace) continue
                    if (!ThreadUtils.isRelevant(mainThread)) continue

                    lastTrace = stackTrace

                    val shortMsg = process.shortMsg
                    ErrorReport(shortMsg, stackTrace).save()
                }
            }
        } catch (t: Throwable) {
            ExceptionGuard.handle(t, AnrDetector::class.java)
        }
    }
}
