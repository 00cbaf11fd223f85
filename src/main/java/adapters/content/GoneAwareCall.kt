/*
 * Adapts a Retrofit Call<T> into a Call<ContentResult<T>> that turns HTTP 410 and 403 responses
 * into typed results instead of errors. The methods other than enqueue and execute forward to the
 * wrapped call, so cancellation, timeout and request state are the delegate's. enqueue registers
 * an inner callback on the delegate. That callback checks the raw status code, decodes the error
 * body where needed and reports to the outer callback with this wrapper as the call. Only
 * asynchronous use is supported.
 */
package adapters.content

import kotlinx.serialization.json.Json
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import kotlinx.serialization.SerializationException

internal class GoneAwareCall<T>(
    val delegate: Call<T>,
) : Call<ContentResult<T>> {
    /**
     * Unknown keys are skipped, so extra fields in an error body don't make decoding fail and fall
     * back to null.
     */
    private val json = Json { ignoreUnknownKeys = true }
    override fun cancel() {
        delegate.cancel()
    }

    /**
     * Clones the delegate so the copy can be enqueued again, since a Retrofit call can run only
     * once.
     */
    override fun clone(): Call<ContentResult<T>> = GoneAwareCall(delegate.clone())

    override fun request(): Request = delegate.request()

    override fun isCanceled(): Boolean = delegate.isCanceled

    /**
     * Callers must use enqueue, because the status mapping exists only in the async callback.
     */
    override fun execute(): Response<ContentResult<T>> =
        throw UnsupportedOperationException("GoneAwareCall only supports enqueue")

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun timeout(): Timeout = delegate.timeout()

    override fun enqueue(callback: Callback<ContentResult<T>>) {
        delegate.enqueue(
            object : Callback<T> {
                override fun onFailure(call: Call<T>, e: Throwable) {
                    callback.onFailure(this@GoneAwareCall, e)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val raw = response.raw()
                    val error = response.errorBody()
                    // 410 and 403 carry their details in the error body
                    when (raw.code) {
                        // For 410 the result is Gone with the decoded body, or Gone(null) when the
                        // error body is absent or isn't valid JSON for GoneContentResponse.
                        SC_GONE ->
                            callback.onResponse(
                                this@GoneAwareCall,
                                Response.success(
                                    ContentResult.Gone(
                                        error?.string()?.let {
                                            try {
                                                json.decodeFromString(deserializer = GoneContentResponse.serializer(), it)
                                            } catch (e: IOException) {
                                                null
                                            } catch (e: SerializationException) {
                                                null
                                            }
                                        },
                                    ),
                                ),
                            )

                        // For 403 a missing or undecodable body falls back to the default
                        // InappropriateContent message, so the Unsafe built here never holds null.
                        SC_FORBIDDEN ->
                            callback.onResponse(
                                this@GoneAwareCall,
                                Response.success(
                                    ContentResult.Unsafe(
                                        error?.string()?.let {
                                            try {
                                                json.decodeFromString(deserializer = UnsafeContentResponse.serializer(), it.toString())
                                            } catch (e: IOException) {
                                                null
                                            } catch (e: SerializationException) {
                                                null
                                            }
                                        } ?: UnsafeContentResponse(InappropriateContent()),
                                    ),
                                ),
                            )

                        else -> {
                            // Any other status lands here; Retrofit leaves body() null for non-2xx
                            // codes, so a 500, for example, reaches onFailure rather than Safe.
                            val body = response.body()
                            if (body == null) {
                                callback.onFailure(
                                    this@GoneAwareCall,
                                    IOException("Body is null. The contract with the api is broken"),
                                )
                                // Returning here keeps the callback from also receiving a Safe
                                // result.
                                return
                            }
                            // All three branches use Response.success, so the outer callback sees
                            // a 2xx response and must branch on the ContentResult subtype.
                            callback.onResponse(
                                this@GoneAwareCall,
                                Response.success(
                                    ContentResult.Safe(body),
                                ),
                            )
                        }
                    }
                }
            },
        )
    }

    companion object {
        private const val SC_FORBIDDEN: Int = 403
        private const val SC_GONE: Int = 410
    }
}
