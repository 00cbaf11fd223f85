package no.renrolor.innlogging.core.users

/**
 * Needed for continuing activation process.
 */
data class DeviceActivationResponse(
    val userCode: String,
    val correlationId: String,
    //The URL that the user should visit to login. Dont show it to the user
    val verificationUrl: String,
    //The URL that the user should visit to login. The url should be presented to the user
    val verificationUrlComplete: String,
    //The interval in seconds that you should poll with
    val interval: Int,
    //The remaining time in seconds until this device code gets invalid. You should also stop polling at this point
    val expiresIn: Int,
    val pollUrl: String,
    val postData: ActivationPostData?,
    val verificationApiUrl: String,
)
