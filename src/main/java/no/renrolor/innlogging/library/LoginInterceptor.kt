package no.renrolor.innlogging.library

import no.renrolor.innlogging.library.infrastructure.AuthTokenProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.context.GlobalContext

/**
 * Makes the client send the signed-in user's Authorization header. The header is read for each
 * request, so a login or logout after the client was built is followed.
 */
fun OkHttpClient.Builder.addLogin(): OkHttpClient.Builder = addInterceptor(LoginInterceptor)

/**
 * Without a signed-in user (no AuthTokenProvider or no tokens) the request goes out unchanged.
 */
internal object LoginInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val authHeader = GlobalContext.get().getOrNull<AuthTokenProvider>()?.authHeader
        val request = chain.request()
        if (authHeader == null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", authHeader).build())
    }
}
