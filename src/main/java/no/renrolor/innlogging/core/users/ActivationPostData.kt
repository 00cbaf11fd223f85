/*
 * Holds the four strings carried as DeviceActivationResponse.postData, compared by value.
 */
package no.renrolor.innlogging.core.users

data class ActivationPostData(
    val userCode: String,
    val correlationId: String,
    val processStart: String,
    val userCodeChecksum: String
)
