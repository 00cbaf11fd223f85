/*
 * Resolves request settings from the parent chain. Display name, method and scheme can be set per
 * node through the cached fields, which shadow inherited values. The root falls back to POST,
 * HTTPS and NetworkDefaults.port.
 */
package app.net.settings

import app.defaults.NetworkDefaults
import app.http.HttpMethod
import app.http.RequestCodec
import app.http.UrlScheme
import app.stream.StreamSink
import app.stream.StreamSource

class RequestConfig() : ConfigNode {
    var parent: RequestConfig? = null
    var cachedName: String? = null
    var cachedMode: HttpMethod? = null
    var cachedScheme: UrlScheme? = null

    fun getName(): String? = parent?.getName()

    /**
     * getName ignores cachedName; only this getter reads it.
     */
    fun getDisplayName(): String? = cachedName ?: parent?.getDisplayName()

    fun getMode(): HttpMethod = cachedMode ?: parent?.getMode() ?: HttpMethod.POST

    fun getCodec(): RequestCodec? = parent?.getCodec()

    fun getSink(): StreamSink? = parent?.getSink()

    fun getStream(): StreamSource? = parent?.getStream()

    fun getScheme(): UrlScheme = cachedScheme ?: parent?.getScheme() ?: UrlScheme.HTTPS

    fun getQueryParams(): Map<String, String>? = parent?.getQueryParams()

    fun getPort(): Int? = parent?.getPort() ?: NetworkDefaults.port

    /**
     * The Int argument is discarded, so both constructors give a node with no parent.
     */
    constructor(ignored: Int) : this()
}
