/*
 * Process-wide, in-memory OkHttp cookie jar keyed by host. Its methods are synchronized, so
 * concurrent requests see consistent lists.
 */
package no.renrolor.innlogging.library.infrastructure

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object LoginCookieJar: CookieJar {
    /**
     * Holds nothing across process restarts.
     */
    private val cookieStore = hashMapOf<String, List<Cookie>>()

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Returns a copy, or an empty list for an unknown host.
        return cookieStore[url.host]?.toList() ?: arrayListOf()
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Only the host is used as the key, so the URL path does not separate stored cookies.
        val key = url.host
        val cookiesList = cookieStore[key] ?: listOf()
        // New cookies replace stored cookies with the same name; others are appended.
        cookieStore[key] = cookiesList.filter { old -> cookies.none { it.name == old.name } } + cookies
    }
}
