/*
 * Carries a typed login navigation request between Android components inside an Intent.
 * withLoginNavigation nests the Parcelable model in a Bundle under LOGIN_NAVIGATION_MODEL_KEY and
 * adds that Bundle as the LOGIN_NAVIGATION_BUNDLE_ARGUMENT extra. The two unwrapLoginNavigation
 * extensions read the same two levels back and throw if either level is missing. Each
 * LoginNavigation subclass is a Parcelize data class whose constructor properties travel in the
 * parcel, while the base class fetches refreshToken and nrkSession through Koin, so Koin must be
 * started before any instance is built or unparceled.
 */
package no.renrolor.innlogging.core.navigation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.NrkSession
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

const val LOGIN_NAVIGATION_BUNDLE_ARGUMENT = "LOGIN_NAVIGATION_BUNDLE_ARGUMENT"
const val LOGIN_NAVIGATION_MODEL_KEY = "LOGIN_NAVIGATION_MODEL_KEY"

/**
 * The function is inline with a reified T so that T::class.java is available for the type-checked
 * getParcelable on TIRAMISU and later; older versions fall back to the deprecated overload, which
 * the suppression covers.
 */
@Suppress("DEPRECATION")
inline fun <reified T : LoginNavigation> Activity.unwrapLoginNavigation() : T {
    val bundleArgs = intent
    // A null from either step, meaning no bundle extra or nothing under the model key, becomes an
    // IllegalStateException instead of a nullable result.
    val loginNavigation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundleArgs.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY, T::class.java)
    } else {
        bundleArgs.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable<T>(LOGIN_NAVIGATION_MODEL_KEY)
    } ?: throw IllegalStateException("The intent does not have a LoginNavigation")

    return loginNavigation
}

/**
 * Mutates and returns the receiver for chaining; calling it twice on one Intent replaces the
 * earlier bundle, because putExtra overwrites the same key.
 */
fun Intent.withLoginNavigation(
    navigationModel: LoginNavigation
) : Intent {
    val bundle = Bundle().apply {
        putParcelable(LOGIN_NAVIGATION_MODEL_KEY, navigationModel)
    }

    putExtra(
        LOGIN_NAVIGATION_BUNDLE_ARGUMENT,
        bundle
    )
    return this
}

/**
 * Same lookup as the Activity variant, which repeats this logic on its own intent instead of
 * calling this function.
 */
@Suppress("DEPRECATION")
inline fun <reified T : LoginNavigation> Intent.unwrapLoginNavigation() : T {
    val loginNavigation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY, T::class.java)
    } else {
        this.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable<T>(LOGIN_NAVIGATION_MODEL_KEY)
    } ?: throw IllegalStateException("The intent does not have a LoginNavigation")

    return loginNavigation
}

/**
 * Parcelize writes only primary constructor properties, so each subclass overrides callbackPath as
 * its own constructor parameter to get it parceled; refreshToken and nrkSession are never
 * parceled.
 */
sealed class LoginNavigation(open val callbackPath: String? = null) : Parcelable, KoinComponent {
    // Read from storage on every access rather than cached
    val refreshToken: String?
        get() = get<AccountManagerStorage>().getRefreshToken()
    /**
     * Evaluated once per instance at construction, which includes recreation from a parcel, so a
     * receiver sees the LoginService session that is current when it unwraps, and later changes
     * are not reflected.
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

    /**
     * Here callbackPath comes after the profile fields, unlike LogOut or OpenLogin, so positional
     * arguments do not line up across subclasses.
     */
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

    /**
     * AuthTabFromDeepLink, WebViewUrl and WebViewFromDeepLink have the same fields, so only the
     * subclass type tells a receiver which one was sent.
     */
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
