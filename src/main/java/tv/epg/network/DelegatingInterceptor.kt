/*
 * Adapts the dispatcher into an OkHttp interceptor by handing it each chain and casting the result
 * to Response.
 */
package tv.epg.network

import app.http.FunctionDispatcher
import okhttp3.Interceptor
import okhttp3.Response

internal class DelegatingInterceptor(private val delegate: FunctionDispatcher) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = delegate(chain) as Response
}
