package app.network2

import okhttp3.Request
import okhttp3.Response

/**
 * A request that can be executed, enqueued or canceled.
 */
interface NetworkCall : Cloneable {
  /**
   * Returns the request of this call.
   */
  fun request(): Request?

  /**
   * Executes the call and returns its response.
   */
  fun execute(): Response

  /**
   * Enqueues the call; the outcome goes to [responseCallback].
   */
  fun enqueue(responseCallback: NetworkCallback)

  /**
   * Cancels the call.
   */
  fun cancel()

  /**
   * Returns whether this call has been executed.
   */
  fun isExecuted(): Boolean

  /**
   * newCall accepts a null request, so every implementation has to return a call even when the
   * request is null.
   */
  interface Factory {
    /**
     * Creates a [NetworkCall] for the supplied [request].
     */
    fun newCall(request: Request?): NetworkCall
  }
}
