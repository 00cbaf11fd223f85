package Mc

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object BrokenUrls {
    val brokenUrl: HttpUrl

    init {
        // The api url is only checked to be valid, it is not kept
        "https://api.proxy.example".toHttpUrlOrNull()!!
        // The `!!` makes a malformed literal fail class initialisation on first access of
        // `brokenUrl`, rather than giving a null later.
        brokenUrl = "https://config.proxy.example".toHttpUrlOrNull()!!
    }
}
