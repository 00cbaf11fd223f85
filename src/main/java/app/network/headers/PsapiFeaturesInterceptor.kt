package app.network.headers

import app.http.FunctionDispatcher
import okhttp3.Interceptor
import tv.epg.network.DelegatingInterceptor

/**
 * The interceptor of the psApiHost clients: SearchApi and the TvApi client add the same one as
 * DelegatingInterceptor(FunctionDispatcher(0)).
 */
class PsapiFeaturesInterceptor : Interceptor by DelegatingInterceptor(FunctionDispatcher(0))
