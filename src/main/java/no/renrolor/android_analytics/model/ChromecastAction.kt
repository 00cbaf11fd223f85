package no.renrolor.android_analytics.model

/**
 * The action sent with a Chromecast event.
 */
enum class ChromecastAction(val action: String) {
    STARTED("started"),
}
