/*
 * Retrofit factory that handles only return types of the form Call<ContentResult<X>>. It returns
 * null for anything else, so that other factories get a chance.
 */
package adapters.content

import network.GoneAwareCallAdapter
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class GoneAwareCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        val parameter = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(parameter) != ContentResult::class.java) {
            return null
        }

        // For Call<ContentResult<X>> this is X, the body type handed to the adapter.
        val responseType = getParameterUpperBound(0, parameter as ParameterizedType)

        return GoneAwareCallAdapter<Any>(responseType)
    }
}
