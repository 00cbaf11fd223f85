package app.http

import okhttp3.Interceptor

/**
 * Single-argument callbacks; [kind] picks the behaviour.
 * Kind 0 is the interceptor body of the psApiHost clients (wrapped by DelegatingInterceptor): it
 * passes the request on and returns the Response. Kind 4 is the filler of DefaultSettings' module.
 */
class FunctionDispatcher(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val chain = p1 as Interceptor.Chain
                chain.proceed(chain.request())
            }
            // The module is handed back unfilled: no code shows which definitions it declares.
            else -> Unit
        }
    }
}
