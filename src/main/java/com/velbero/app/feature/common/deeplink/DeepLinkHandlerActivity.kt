/*
 * Receives a deep link intent, normalises its URI and hands it to one of the injected
 * MediaExporter handlers. onCreate first registers every handler's labels in a UriMatcher and
 * records each assigned code in routes, so both are filled before the launched coroutine reads
 * them. The coroutine rewrites URIs with the custom scheme, matches the result, and then either
 * calls saveToGallery on the matched handler or shows the fallback. It then finishes the activity.
 * Exceptions in that coroutine go to ErrorHandler, which also finishes the activity.
 */
package com.velbero.app.feature.common.deeplink

import android.content.UriMatcher
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.velbero.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink2.DeepLinkBaseActivity
import app.deeplink2.MediaExporter
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.logger.Logger2
import navigation.HomeIntentFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
internal class DeepLinkHandlerActivity : DeepLinkBaseActivity() {

    private companion object {
        val logger = Logger2.createLogger()
    }

    @Inject
    lateinit var handlers: Set<@JvmSuppressWildcards MediaExporter>

    @Inject
    lateinit var scope: CoroutineScope

    @Inject
    lateinit var homeIntentFactory: HomeIntentFactory

    /**
     * Maps each UriMatcher code to the handler that registered it and the resource id from the
     * matching label.
     */
    private val routes = SparseArray<Pair<MediaExporter, Int>>()
    private lateinit var uriMatcher: UriMatcher

    /**
     * Shows the generic error toast and opens the home screen; the caller still finishes this
     * activity afterwards.
     */
    private fun openFallback() {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        startActivity(homeIntentFactory.create(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One counter is shared across all handlers, so no two paths get the same code; a first
        // handler with two labels takes 0 and 1, and the next handler starts at 2.
        var sourceIdx = 0
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            handlers.forEach { manager ->
                manager.labels.forEach { (path, resId) ->
                    this.addURI(manager.name, path, sourceIdx)
                    routes.put(sourceIdx, manager to resId)
                    sourceIdx++
                }
            }
        }

        // ErrorHandler is added as a context element, so any exception thrown in this block,
        // including from saveToGallery, still ends with the activity finishing.
        lifecycleScope.launch(ErrorHandler(this@DeepLinkHandlerActivity)) {
            logger.i("intent data: ${intent.data}")
            var uri: Uri? = intent.data
            if (uri != null) {
                scope.apply {
                    // Only URIs with the custom scheme are rewritten; all other URIs are matched
                    // exactly as received.
                    if (uri.scheme == "velbero") {
                        val afDp = uri.getQueryParameter("af_dp")
                        uri = if (afDp != null) {
                            val start = afDp.indexOf("velbero://pid=promolink&source=")
                            val newAfDp = if (start >= 0) {
                                val end = start + 31
                                StringBuilder(afDp).replace(start, end, "").toString()
                            } else {
                                afDp
                            }
                            Uri.parse("velbero://onelink/promolink?$newAfDp").buildUpon().build()
                        } else {
                            // Without af_dp, the URI becomes an https URI on the API host whose
                            // path is the old authority followed by the old path, keeping the
                            // query and fragment of intent.data.
                            val newUri = this@DeepLinkHandlerActivity.intent.data?.buildUpon()
                                ?.scheme("https")
                                ?.path("")
                                ?.appendPath(uri.authority)
                                ?.appendEncodedPath(uri.path?.trimStart('/'))
                                ?.authority("api.velbero.app")
                                ?.build()
                            newUri
                        }
                    }
                }
            }
            // An intent without data has nothing to route, so the activity finishes without
            // showing anything.
            val data = uri ?: kotlin.run {
                finish()
                return@launch
            }
            logger.i("processing $data")
            // match returns NO_MATCH when no registered authority and path pattern fit the URI.
            val key = uriMatcher.match(data)
            if (key == UriMatcher.NO_MATCH) {
                logger.w("key doesn't match, fallback to home")
                openFallback()
            } else {
                // Every code that addURI registered also went into routes, so this lookup finds
                // the pair for any matched code.
                val cfg = routes[key]
                if (cfg == null) {
                    logger.w("failed get config for $data")
                    openFallback()
                } else {
                    logger.i("matched $data to $cfg")
                    val (manager, resId) = cfg
                    // isTaskRoot tells the handler whether this activity is the root of its task.
                    manager.saveToGallery(
                        this@DeepLinkHandlerActivity, data, resId, isTaskRoot
                    )
                }
            }

            // Both the export path and the fallback path reach this line, so the activity does not
            // stay open after routing.
            finish()
        }
    }

    /**
     * Receives uncaught exceptions from the routing coroutine, logs them, shows the generic error
     * toast and finishes the activity, so a failed export does not leave an empty activity open.
     */
    private class ErrorHandler(
        private val activity: DeepLinkHandlerActivity,
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.e("upload failed", exception)
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
