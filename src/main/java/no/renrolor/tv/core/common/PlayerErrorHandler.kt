package no.renrolor.tv.core.common

import androidx.annotation.Keep
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

object PlayerErrorHandler {

    /**
     * Kept so the constant names survive shrinking, since names are written into headers.
     */
    @Keep
    enum class NonFatalType {
        SUBTITLE_LOAD_ERROR,
        UNKNOWN,
    }

    /**
     * Create a [Response] with an empty WEBVTT [ResponseBody]
     * for a subtitle request that could not be reached.
     */
    fun Interceptor.Chain.createUnreachableResponse(): Response {
        // The body is the bare WEBVTT header, so the player parses an empty subtitle track instead
        // of failing; code 200 keeps it from being treated as an error.
        ResponseBody.create(null, "WEBVTT").use { responseBody ->
            return Response.Builder()
                .code(200)
                .request(request())
                .protocol(Protocol.HTTP_1_1)
                .header("arg:type", NonFatalType.SUBTITLE_LOAD_ERROR.name)
                .message("Unreachable: ${request().url}")
                .body(responseBody)
                .build()
        }
    }
}
