/*
 * Wraps DeepLinkApi calls so callers get a LoginResult instead of an exception. Each method hands
 * tryCatchRetrofit three things: a message, a block that makes the request and wraps the response
 * in Success, and a handler that wraps the caught error in Failure.
 */
package no.renrolor.innlogging.library.deeplink

import android.net.Uri

import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.Success

class DeepLinkHandler(private val deepLinkApi: DeepLinkApi) {

    suspend fun getAddChildProfileDeepLink(): LoginResult<DeepLink> {
        return tryCatchRetrofit(
            message = "Error getting deeplink for edit profileinfo",
            resultContent = { Success(deepLinkApi.getAddChildProfileDeepLink()) },
            exceptionHandler = { Failure(it) })
    }

    /**
     * The two parameters go into an EditProfileDeeplinkInput request body, and the error message
     * includes profileId.
     */
    suspend fun getEditProfileInfoDeepLink(
        profileId: String,
        isChildProfile: Boolean
    ): LoginResult<DeepLink> {
        return tryCatchRetrofit(
            message = "Error getting deeplink for edit profileinfo, profileId: $profileId",
            resultContent = {
                Success(
                    deepLinkApi.getEditProfileDeepLink(
                        EditProfileDeeplinkInput(
                            profileId = profileId,
                            editChildProfile = isChildProfile
                        )
                    )
                )
            },
            exceptionHandler = { Failure(it) })
    }

    /**
     * Both Uris are sent as plain strings. Only the url field of the response is parsed back into
     * the returned Uri.
     */
    suspend fun resolve(url: Uri, exitUrl: Uri): LoginResult<Uri> {
        return tryCatchRetrofit(
            message = "Error resolving deep link",
            resultContent = {
                val deeplink = deepLinkApi.resolve(url.toString(), exitUrl.toString())
                Success(
                    Uri.parse(deeplink.url)
                )
            },
            exceptionHandler = { Failure(it) })
    }
}
