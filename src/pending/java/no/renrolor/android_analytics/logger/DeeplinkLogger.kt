/*
 * Builds a deep-link event from the link's URI and custom dimensions, then sends it through
 * NrkLogger on the injected scope. It is sent once as a GA event that honours showToast and once
 * as a personal event; log only forwards to logEvent.
 */
package no.renrolor.android_analytics.logger

import ad.EventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.android_analytics.model.Category
import no.renrolor.android_analytics.model.Deeplink
import no.renrolor.android_analytics.model.DeeplinkAction
import no.renrolor.android_analytics.network.NrkLogger

class DeeplinkLogger(
    private val logger: NrkLogger,
    private val scope: CoroutineScope
) {

    private fun logEvent(deeplink: Deeplink, showToast: Boolean) {
        val source = deeplink.uri.getQueryParameter("source")

        // Strip the query parameters from the label
        val label = deeplink.uri.buildUpon().clearQuery().build().toString()
        val builder = EventBuilder()

        builder.apply {
            set("&ec", Category.DEEP_LINK.category)
            set("&ea", source ?: DeeplinkAction.SOURCE_UNKNOWN.action)
            set("&el", label)
            deeplink.customDimensions?.forEach { (key, value) ->
                setCustomDimension(key, value)
            }
        }


        scope.launch {
            logger.logGaEvent(builder.build(), showToast)
            logger.logPersonalEvent(builder.build())
        }
    }

    fun log(event: Deeplink, showToast: Boolean) {
        logEvent(event, showToast)
    }
}
