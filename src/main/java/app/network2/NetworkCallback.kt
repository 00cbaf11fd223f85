package app.network2

import java.io.IOException
import okhttp3.Response

/**
 * A callback which communicates failure or success of a [NetworkCall]
 */
interface NetworkCallback {
  /**
   * Called when the call failed with an I/O error.
   */
  fun onFailure(call: NetworkCall?, e: IOException?)

  /**
   * Called with the response of the call.
   */
  fun onResponse(call: NetworkCall?, response: Response?)
}
