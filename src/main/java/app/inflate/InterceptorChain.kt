/*
 * Walks a list of interceptors. Each proceed call runs the interceptor at index and hands it a
 * chain one step further along, so the first chain should start at index 0.
 */
package app.inflate

import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult

class InterceptorChain(
    val interceptors: ArrayList<Interceptor>,
    val index: Int,
    val request: InflateRequest,
) : Interceptor.Chain {
    override fun request(): InflateRequest = request

    override fun proceed(request: InflateRequest): InflateResult {
        if (index < interceptors.size) {
            val next = InterceptorChain(interceptors, index + 1, request)
            val interceptor = interceptors[index]
            return interceptor.intercept(next)
        }
        // This is reached when the last interceptor itself calls proceed.
        throw AssertionError("no interceptors added to the chain")
    }

}
