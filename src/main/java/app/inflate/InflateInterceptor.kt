/*
 * Acts as a terminal interceptor: it builds the view through the request's fallback creator and
 * never calls proceed.
 */
package app.inflate

import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.InflateResult

class InflateInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        // A request with null attributes throws IllegalStateException here.
        val attrs = checkNotNull(request.attrs)
        val factory = request.fallbackViewCreator
        val parent = request.parent
        val name = request.name
        val context = request.context
        val view = factory.onCreateView(parent, name, context, attrs)
        // The result takes the created view's actual class name, or the requested name when no
        // view was made.
        return InflateResult(view, view?.javaClass?.name ?: name, context, attrs)
    }

}
