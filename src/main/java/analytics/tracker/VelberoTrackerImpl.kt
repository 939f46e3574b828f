/*
 * Sends analytics events and user properties to remote endpoints. Each send runs in a coroutine
 * launched on the given scope, so callers never wait on the network. sendEvent and trackEvent
 * choose a sender by event name: install and subscription events go through transport with their
 * properties turned into strings. Other events, and set-operation user properties, are wrapped by
 * buildPayload and posted through apiService. The device id stored by setUserId goes into every
 * later payload, with an empty string sent until it is set. Each sender catches exceptions and
 * logs them instead of throwing.
 */
package analytics.tracker

import app.controls.Adjustable
import analytics4.Event
import analytics4.UserProperty
import app.logger.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

internal class VelberoTrackerImpl(
    private val apiService: AnalyticsApi,
    private val transport: TrackerApi,
    private val scope: CoroutineScope,
) : ServerTracker {

    companion object {
        private val logger = Logger.create()
        /**
         * Shared by every payload; the US locale keeps the formatted digits ASCII whatever the
         * device locale is.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    }

    /**
     * Null until setUserId is called, and setUserId(null) resets it; payload builders substitute
     * an empty string while it is null.
     */
    private var deviceId: String? = null

    /**
     * Both flags log every new value on assignment; this class itself reads them only in isEnabled
     * and isAvailable and never checks them before sending.
     */
    private var isOn: Boolean by Delegates.observable(true) { _, _, newValue -> logger.i("$newValue") }
    private var trackingEnabled: Boolean by Delegates.observable(true) { _, _, newValue -> logger.i("$newValue") }

    override fun isEnabled(): Boolean = isOn
    override fun setEnabled(enabled: Boolean) { isOn = enabled }
    override fun isAvailable(): Boolean = trackingEnabled
    override fun setAvailable(available: Boolean) { trackingEnabled = available }

    override fun setUserId(label: String?) {
        logger.info(label)
        deviceId = label
    }

    override fun sendEvent(event: Event) {
        // Events rejected by this check are dropped silently, before any logging or sending.
        if (!Adjustable.Checks.isEffectApplicable(this, event)) return
        logger.info(event)

        // Install and subscription events have their own endpoints, the rest go to the generic one
        val operation: suspend (Event) -> Boolean = when (event.name) {
            "velbero_install" -> ::sendToProvider
            "velbero_subscription" -> ::sendToProviderBatch
            else -> ::postEvent
        }

        // The Boolean result is discarded here, so a failed send shows up only in the error log.
        scope.launch { operation(event) }
    }

    override fun setUserProperty(property: UserProperty) {
        // Properties rejected by this check are dropped silently.
        if (!Adjustable.Checks.isAdjustApplicable(this, property)) return
        logger.info(property)

        scope.launch { sendUserProperty(property) }
    }

    override fun getOption(): Adjustable.Holder<*> = ServerTracker.TrackerFactory.instance

    /**
     * Same routing as sendEvent, but the caller learns about success through the callback.
     */
    override fun trackEvent(event: Event, callback: () -> Unit) {
        if (!Adjustable.Checks.isEffectApplicable(this, event)) return
        logger.info(event)

        val operation: suspend (Event) -> Boolean = when (event.name) {
            "velbero_install" -> ::sendToProvider
            "velbero_subscription" -> ::sendToProviderBatch
            else -> ::postEvent
        }

        scope.launch {
            // The callback runs inside the launched coroutine and only when the sender returns
            // true; after a failure or exception it is never invoked.
            if (operation(event)) {
                callback.invoke()
            }
        }
    }

    // Builds the request body: the API token plus the event with device info and properties
    private fun buildPayload(
        eventName: String,
        eventProperties: Map<String, Any>,
        userProperties: Map<String, Any>,
        deviceId: String,
    ): JsonObject {
        return buildJsonObject {
            put("token", "YOUR_API_TOKEN")
            putJsonObject("evnt") {
                put("deviceModel", android.os.Build.MODEL)
                put("version_name", android.os.Build.VERSION.RELEASE)
                put("platform", "Android")
                // Records the time the payload is built, not when the event happened.
                put("client_upload_time", dateFormat.format(Date()))
                put("device_id", deviceId)
                put("event_type", eventName)

                putJsonObject("event_properties") {
                    for ((key, value) in eventProperties) {
                        // Every value is sent as its toString form, so the number 3 becomes the
                        // string "3".
                        put(key, value.toString())
                    }
                }

                putJsonObject("user_properties") {
                    for ((key, value) in userProperties) {
                        put(key, value.toString())
                    }
                }
            }
        }
    }

    /**
     * Sends no user properties; the result is the response's isSuccessful flag, and any exception
     * becomes false.
     */
    private suspend fun postEvent(event: Event): Boolean {
        return try {
            val payload = buildPayload(
                eventName = event.name,
                eventProperties = event.properties,
                userProperties = emptyMap(),
                deviceId = deviceId ?: "",
            )

            apiService.sendAnalytics(payload).isSuccessful
        } catch (e: Exception) {
            logger.e("postEvent", e)
            false
        }
    }

    private suspend fun sendToProvider(event: Event): Boolean {
        logger.info(event)
        return try {
            // Only the stringified event properties are sent here, without device id, device model
            // or timestamp.
            transport.trackInstall(event.properties.mapValues { it.value.toString() }).isSuccessful
        } catch (e: Exception) {
            logger.e("sendToProvider", e)
            false
        }
    }

    private suspend fun sendToProviderBatch(event: Event): Boolean {
        logger.info(event)
        return try {
            transport.trackSubscription(event.properties.mapValues { it.value.toString() }).isSuccessful
        } catch (e: Exception) {
            logger.e("sendToProviderBatch", e)
            false
        }
    }

    /**
     * Only set operations are sent: the payload's event_type is the property key, and
     * user_properties holds that single key and value.
     */
    private suspend fun sendUserProperty(property: UserProperty) {
        val op = property.operation
        if (op is UserProperty.Operation.SetOperation) {
            val userProps = mapOf(property.key to op.value.toString())

            try {
                val payload = buildPayload(
                    eventName = property.key,
                    eventProperties = emptyMap(),
                    userProperties = userProps,
                    deviceId = deviceId ?: "",
                )
                // The response is not checked, so a failed request is silent unless it throws.
                apiService.sendAnalytics(payload)
            } catch (e: Exception) {
                logger.e("sendUserProperty", e)
            }
        } else {
            // Any non-set operation is logged and nothing is sent.
            logger.e("Unsupported operation", null)
        }
    }
}
