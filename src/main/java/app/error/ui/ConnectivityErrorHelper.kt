/*
 * Decides whether a failure should show as a generic error or a network error, using the device's
 * current connectivity. toErrorMessageType checks the exception type first and calls isOnline only
 * when it is neither an HttpException nor a ConnectionShutdownException. Any other throwable
 * becomes Generic when online and Network otherwise.
 */
package app.error.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.state2.LoadState
import okhttp3.internal.http2.ConnectionShutdownException
import retrofit2.HttpException

class ConnectivityErrorHelper(val context: Context) : ErrorHelper {

    override fun isOnline(): Boolean {
        var result = false
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        network?.let {
            val capabilities = connectivityManager.getNetworkCapabilities(it)
            capabilities?.let {
                // Only Wi-Fi, cellular or Ethernet transports count as online; any other transport
                // leaves the result false.
                result = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        }
        return result
    }

    override fun toErrorMessageType(throwable: Throwable): LoadState {
        return when {
            throwable is HttpException -> LoadState.Generic(throwable)
            throwable is ConnectionShutdownException -> LoadState.Generic(throwable)
            isOnline() -> LoadState.Generic(throwable)
            else -> LoadState.Network(throwable)
        }
    }
}
