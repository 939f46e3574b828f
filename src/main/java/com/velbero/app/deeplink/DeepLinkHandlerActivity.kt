/*
 * Routes an incoming link to one of the injected handlers and then closes itself. onCreate
 * registers every handler path in a UriMatcher, giving each path an integer code that keys the
 * routes table. It then launches a coroutine that rewrites links in the app's own scheme, matches
 * the result and calls the chosen handler with that path's stored value. Both handlers and
 * appConfig must be assigned before onCreate runs. Exceptions inside the coroutine go to
 * DeepLinkExceptionHandler instead.
 */
package com.velbero.app.deeplink

import android.content.UriMatcher
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.velbero.app.R
import config.AppConfig
import kotlinx.coroutines.launch
import links.LinkConfig
import ui.BaseActivity
import ui.DeepLinkHandler

class DeepLinkHandlerActivity : BaseActivity() {

    companion object {
        val errorReporter = AppConfig.create()
    }

    lateinit var handlers: Set<DeepLinkHandler>

    lateinit var appConfig: LinkConfig

    private val routes = SparseArray<Pair<DeepLinkHandler, Int>>()

    private lateinit var uriMatcher: UriMatcher

    fun showError() {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        // Codes count up across all handlers: handler A with two paths and handler B with one give
        // codes 0 and 1 to A and code 2 to B. routes.get(code) then returns that handler paired
        // with the path's value.
        var index = 0
        handlers.forEach { handler ->
            handler.paths().entries.forEach { entry ->
                matcher.addURI(handler.authority(), entry.key, index)
                routes.put(index, handler to entry.value)
                index++
            }
        }
        uriMatcher = matcher

        lifecycleScope.launch(DeepLinkExceptionHandler(this@DeepLinkHandlerActivity)) {
            val intent1 = intent
            val source = intent1.data
            val data = if (source != null) {
                with(appConfig) {
                    // Links in the app's own scheme are rewritten into their https form
                    if (source.scheme == "exampleapp") {
                        val afDeepLink = source.getQueryParameter("af_dp")
                        // When af_dp is present, its value with the given prefix removed becomes
                        // the query of a new link, and that link keeps the exampleapp scheme.
                        val builder = if (afDeepLink != null) {
                            Uri.parse(
                                "exampleapp://onelink/promolink?" +
                                    afDeepLink.replace("exampleapp://pid=promolink&source=", "")
                            ).buildUpon()
                        } else {
                            source.buildUpon()
                                .scheme("https")
                                .path("")
                                .appendPath(source.authority)
                                .appendEncodedPath(source.path?.trimStart('/'))
                                .authority("i.exampleapp.example")
                        }
                        builder.build()
                    } else {
                        source
                    }
                }
            } else {
                null
            }
            // A launch with no data shows no error and just finishes.
            if (data != null) {
                val index = uriMatcher.match(data)
                val route: Pair<DeepLinkHandler, Int>? =
                    (if (index != UriMatcher.NO_MATCH) routes.get(index) else null)
                if (index != UriMatcher.NO_MATCH && route != null) {
                    route.first.handle(
                        this@DeepLinkHandlerActivity,
                        data,
                        route.second,
                        isTaskRoot
                    )
                } else {
                    showError()
                }
            }
            finish()
        }
    }
}
