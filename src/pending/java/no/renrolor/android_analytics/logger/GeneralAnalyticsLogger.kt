/*
 * Maps a GoogleAnalyticsEvent field by field onto an EventBuilder and sends it through NrkLogger
 * on the injected scope, first as a GA event with the showToast flag and then as a personal event.
 */
package no.renrolor.android_analytics.logger

import ad.EventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.android_analytics.model.GoogleAnalyticsEvent
import no.renrolor.android_analytics.network.NrkLogger

class GeneralAnalyticsLogger(
    private val logger: NrkLogger,
    private val scope: CoroutineScope
) {
    fun log(event: GoogleAnalyticsEvent, showToast: Boolean) {
        val builder = EventBuilder()
        val hitTypeName = event.category
        builder.set("&ec", hitTypeName)
        builder.set("&ea", event.action)
        // Label and value are set only when non-null, so otherwise their keys are left unset.
        event.label?.let {
            builder.set("&el", it)
        }
        event.value?.let {
            // toLong drops any fractional part, so 3.9 is sent as "3".
            builder.set(
                "&ev",
                it.toLong().toString()
            )
        }
        event.customDimensions.forEach { (key, value) -> builder.setCustomDimension(key, value) }
        scope.launch {
            logger.logGaEvent(builder.build(), showToast)
            logger.logPersonalEvent(builder.build())
        }

    }
}
