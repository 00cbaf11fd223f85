/*
 * Every Chromecast event has a label, an action and optional custom dimensions. Started takes its
 * action from ChromecastAction.STARTED.
 */
package no.renrolor.android_analytics.model

sealed class Chromecast(
    open val label: String,
    open val action: String,
    open val customDimensions: Map<Int, String>? = null,
) : AnalyticsEvent() {

    data class Started(
        override val label: String,
        override val customDimensions: Map<Int, String>? = null,
    ) : Chromecast(label, ChromecastAction.STARTED.action, customDimensions)
}
