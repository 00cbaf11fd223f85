/*
 * Sends a screen view carrying the event's custom dimensions, both to GA through the shared
 * tracker and as a personal event.
 */
package no.renrolor.android_analytics.logger

import ad.ScreenEventBuilder
import ad.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.android_analytics.model.Screen
import no.renrolor.android_analytics.network.NrkLogger

internal class ScreenLogger(
    private val tracker: Tracker,
    private val logger: NrkLogger,
    private val scope: CoroutineScope
) {

    fun log(
        event: Screen,
        showToast: Boolean
    ) {
        val gaBuilder = ScreenEventBuilder()
        event.customDimensions?.forEach { (key, value) ->
            gaBuilder.setCustomDimension(key, value)
        }

        scope.launch {
            // The screen name is set on the shared tracker only around the GA send. It is reset to
            // an empty string afterwards, so it does not stay on later hits.
            tracker.set("&cd", event.screenName)
            logger.logGaEvent(gaBuilder.build(), showToast)
            // The personal event gets the screen name on the builder itself, after the GA hit has
            // been built.
            gaBuilder.set("cd", event.screenName)
            logger.logPersonalEvent(gaBuilder.build())
            tracker.set("&cd", "")
        }
    }
}
