/*
 * Builds the URIs that start login, login with residency claim, and logout. Koin supplies the
 * dependencies. Each login URI gets a new nonce and code verifier. LoginUriHandler then assembles
 * every URI from NrkConfig's callback URI and the NRK session id, which is null when there is no
 * session.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.net.Uri
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.NrkSession
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

internal class AuthTabUrlHelper : KoinComponent {

    private val nonceProvider: NonceProvider by inject()

    private val codeVerifierProvider: CodeVerifierProvider by inject()

    private val loginUriHandler: LoginUriHandler by inject()

    private val config: NrkConfig by inject()

    /**
     * Read once at construction, so both login URIs use this session even if LoginService later
     * holds another one.
     */
    private val nrkSession: NrkSession? = get<LoginService>().nrkSession

    suspend fun getLoginUrl(
        additionalAcrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters
    ): Uri {
        // New values are made on every call; only the nonce's current value and the verifier's
        // challenge go into the URI.
        val nonce = nonceProvider.createNonce()
        val codeVerifier = codeVerifierProvider.createCodeVerifier()

        // Add specified AcrValues to general AcrValues
        val acrValues = additionalAcrValues.values.fold(
            initial = config.acrValues
                .copyAndAdd(AcrValue.NrkSession(nrkSession?.id))
                .copyAndAdd(AcrValue.AddProfile),
            operation = { acc, acrValue -> acc.copyAndAdd(acrValue) }
        )

        return loginUriHandler.getAuthLoginUri(
            callbackUri = config.callbackUri.toString(),
            nonce = nonce.current,
            codeChallenge = codeVerifier.challenge,
            acrValues = acrValues,
            additionalUrlParameters = additionalUrlParameters
        )
    }

    suspend fun getLoginUrlAndClaimResidencyUrl(): Uri {
        val nonce = nonceProvider.createNonce()
        val codeVerifier = codeVerifierProvider.createCodeVerifier()

        return loginUriHandler.getLoginAndClaimResidencyUrl(
            nonce = nonce.current,
            codeChallenge = codeVerifier.challenge,
            callbackUri = config.callbackUri.toString(),
            nrkSessionId = nrkSession?.id
        )
    }

    fun getLogoutUrl(additionalUrlParameters: AdditionalUrlParameters): Uri {
        // Reads the session again here instead of using the value captured at construction.
        val nrkSession = get<LoginService>().nrkSession
        return loginUriHandler.getLogoutUrl(
            nrkSessionId = nrkSession?.id,
            additionalUrlParameters = additionalUrlParameters,
            exitUrl = "${config.callbackUri}/logout"
        )
    }
}
