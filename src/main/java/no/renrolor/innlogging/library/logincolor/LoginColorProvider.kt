/*
 * Wraps LoginColorApi so callers get a palette, or null instead of an Exception.
 */
package no.renrolor.innlogging.library.logincolor

import logging.Logger

class LoginColorProvider(
    private val loginColorApi: LoginColorApi
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun getLoginColors(newLook: Boolean = false): DefaultColors? {

        // Any Exception from the call is logged without its message and mapped to null, so callers
        // must handle a missing palette.
        return try {
            loginColorApi.getDefaultLoginColors(newLook)
        } catch (e: Exception) {
            Logger.log("Error while fetching login colors")
            null
        }
    }
}
