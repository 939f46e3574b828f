/*
 * When the debug setting to simulate bad internet is on, stalls each request for a randomized
 * delay, then fails a configured share of requests with a locally built 500 response that never
 * reaches the network. Otherwise requests pass straight through.
 */
package app.filter2

import config3.AppEnvironment
import app.settings.DebugSettings2
import mock.MockConfig
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockErrorInterceptor(
    private val settings: AppEnvironment,
    private val mockConfig: MockConfig
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if ((settings as DebugSettings2).simulateBadInternet) {
            try {
                // The configured delay is scaled by a random factor between 0.6 and 1.4
                Thread.sleep(
                    (mockConfig.delayMs * run scale@{
                        val factor = 1 - 40 / 100f
                        // factor is 0.6 and the span is 0.8, so a nextFloat of 0.5 gives 1.0 and a
                        // delayMs of 1000 sleeps 1000 ms.
                        factor + ((1 + 40 / 100f) - factor) * mockConfig.random.nextFloat()
                    }).toLong()
                )
            } catch (e: InterruptedException) {
                // An interruption only shortens the simulated delay
            }
            // nextInt(100) is 0 to 99, so an errorPercent of 25 fails about a quarter of requests
            // and 100 fails all of them.
            if (mockConfig.random.nextInt(100) < mockConfig.errorPercent) {
                val request = chain.request()
                val mediaType = "text/plain".toMediaType()
                val body = "MockError".toResponseBody(mediaType)
                return Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .message("MockError")
                    .code(500)
                    .body(body)
                    .build()
            }
        }

        return chain.proceed(chain.request())
    }
}
