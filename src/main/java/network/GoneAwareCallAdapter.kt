package network

import adapters.content.ContentResult
import adapters.content.GoneAwareCall
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * Adapts Call<T> to Call<ContentResult<T>> through GoneAwareCall; the body is read as [responseType].
 */
internal class GoneAwareCallAdapter<T>(
    private val responseType: Type,
) : CallAdapter<T, Call<ContentResult<T>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): Call<ContentResult<T>> = GoneAwareCall(call)
}
