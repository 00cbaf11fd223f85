package no.renrolor.innlogging.core.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.NrkSession
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Parcelize on each subclass writes only that subclass's primary-constructor properties, so
 * callbackPath is overridden there to be parceled. The base properties below are never written to
 * the Parcel. Building any instance needs Koin to be started, because the base initializer
 * resolves LoginService.
 */
sealed class LoginNavigation(open val callbackPath: String? = null) : Parcelable, KoinComponent {
    // Read from storage on every access rather than cached
    val refreshToken: String?
        get() = get<AccountManagerStorage>().getRefreshToken()
    /**
     * This is read once, when the object is built, unlike refreshToken, so it can go stale after a
     * later login or logout. Restoring from a Parcel runs the constructor again and reads the
     * session current at that moment.
     */
    val nrkSession: NrkSession? = get<LoginService>().nrkSession

    @Parcelize
    data class LogOut(
        override val callbackPath: String? = null,
        val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class OpenLogin(
        override val callbackPath: String? = null,
        val additionalAcrValues: AcrValues,
        val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class EditUser(
        override val callbackPath: String? = null,
        val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class ApplyConsentRequirements(
        override val callbackPath: String? = null,
        val requirements: List<Int>,
        val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class SSOLoggedIn(
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class ChildOnboarding(
        val profileAvatar: String,
        val profileColor: String,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class ChildProfiles(
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class AddChildProfile(
        val profileAvatar: String,
        val profileColor: String,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class AddChildProfileOnboarding(
        val profileAvatar: String,
        val profileColor: String,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class EditChildProfile(
        val profileId: String,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class AuthTabFromDeepLink(
        val webViewUrl: String,
        val abortUrl: String? = null,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class WebViewUrl(
        val webViewUrl: String,
        val abortUrl: String? = null,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class TelteRo(
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class WebViewFromDeepLink(
        val webViewUrl: String,
        val abortUrl: String? = null,
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    /**
     * consentInfo and canPostponeConsent have no defaults but come after the defaulted
     * callbackPath. Positional callers must therefore pass callbackPath first, while named
     * arguments let it be left out.
     */
    @Parcelize
    data class Consent(
        override val callbackPath: String? = null,
        val consentInfo: String,
        val canPostponeConsent: Boolean,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class ConfirmResidency(
        override val callbackPath: String? = null,
    ) : LoginNavigation(callbackPath)

    @Parcelize
    data class OpenWebViewAddCloseWebViewExitUrl(
        val webViewUrl: String,
        override val callbackPath: String? = null,
        val additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
    ) : LoginNavigation(callbackPath)
}
