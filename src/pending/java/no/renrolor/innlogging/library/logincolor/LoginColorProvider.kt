package no.renrolor.innlogging.library.logincolor

import Oj.a_2

class LoginColorProvider(
    private val loginColorApi: LoginColorApi
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun getLoginColors(newLook: Boolean = false): DefaultColors? {

        return try {
            loginColorApi.getDefaultLoginColors(newLook)
        } catch (e: Exception) {
            a_2.a.c("Error while fetching login colors")
            null
        }
    }
}
