package app.guide

/**
 * Entry to the channel guide data; the screen asks [loader] to load it once when shown.
 */
class ChannelGuideService(val loader: Loader) {

    fun interface Loader {
        suspend fun load()
    }
}
