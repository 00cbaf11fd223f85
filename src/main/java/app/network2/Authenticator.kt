package app.network2

import okhttp3.Request
import okhttp3.Route
import okhttp3.Response

/**
 * Supplies a request in answer to a server response.
 */
fun interface Authenticator {
  /**
   * Returns the request to send for [response], or null.
   *
   * @param route The route for this attempt
   * @param response the response that was received
   */
  fun authenticate(route: Route?, response: Response?): Request?

  companion object {
    // Returns null for every route and response; @JvmField exposes it to Java as a static field.
    @JvmField
    val DEFAULT_POLICY: Authenticator = Authenticator { _, _ -> null }
  }
}
