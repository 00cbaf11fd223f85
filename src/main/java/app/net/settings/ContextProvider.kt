/*
 * Puts one untyped delegate in two roles. As a Retrofit callback, it casts the delegate to a
 * coroutine continuation and resumes it with the Response or the failure. As a factory, it reads
 * the package name of the Context held by the delegate.
 */
package app.net.settings

import retrofit2.Response
import android.content.Context

class ContextProvider(val delegate: Any) : com.google.android.datatransport.runtime.dagger.internal.Factory<Any>, retrofit2.Callback<Any?> {
    override fun onFailure(call: retrofit2.Call<Any?>, throwable: Throwable) {
	    val error = Result.failure<Any?>(throwable)
	    @Suppress("UNCHECKED_CAST")
	    (delegate as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(error)
	}

    /**
     * The whole Response resumes as a success, so HTTP error statuses reach the suspended caller
     * without throwing.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: Response<Any?>) {
	    @Suppress("UNCHECKED_CAST")
	    (delegate as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.success(response))
	}

    /**
     * delegate must be an InstanceFactory whose instance is a Context. Otherwise the cast throws
     * ClassCastException.
     */
    override fun get(): Any {
        return ((delegate as com.google.android.datatransport.runtime.dagger.internal.InstanceFactory<*>).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
