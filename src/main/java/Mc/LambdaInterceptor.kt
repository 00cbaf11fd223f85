/*
 * Wraps a ProgramPageCallbacks handler as an OkHttp interceptor, casting the handler's result for
 * each chain to Response.
 */
package Mc

import app.program.tv.ProgramPageCallbacks
import okhttp3.Interceptor
import okhttp3.Response

class LambdaInterceptor(val handler: ProgramPageCallbacks) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return handler.invoke(chain) as Response
    }
}
