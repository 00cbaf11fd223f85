package no.renrolor.innlogging.androidservice.activityresult

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.library.extensions.isAuthTabSupported
import no.renrolor.innlogging.library.model.AcrValues
import timber.log.Timber

fun ActivityResultLauncher<LoginInteraction>.addChildProfile(
    avatar: String? = null,
    color: String? = null,
) {
    // Null avatar or color is passed on as an empty string, so the navigation always receives
    // non-null values.
    launch(LoginInteraction.WebView(LoginNavigation.AddChildProfile(avatar ?: "", color ?: "")))
}

fun ActivityResultLauncher<LoginInteraction>.editChildProfile(profileId: String) {
    launch(LoginInteraction.WebView(LoginNavigation.EditChildProfile(profileId)))
}

fun ActivityResultLauncher<LoginInteraction>.editTelteRo() {
    launch(LoginInteraction.WebView(LoginNavigation.TelteRo()))
}

fun ActivityResultLauncher<LoginInteraction>.editUser(
    additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
) {
    launch(LoginInteraction.WebView(LoginNavigation.EditUser(additionalUrlParameters = additionalUrlParameters)))
}

/**
 * Login prefers an Auth Tab; if not supported, falls back to [LoginNavigation.OpenLogin]
 */
suspend fun ActivityResultLauncher<LoginInteraction>.login(
    context: Context,
    additionalAcrValues: AcrValues = AcrValues(),
    additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
) {
    // Without Auth Tab support the login goes straight to the WebView and no Auth Tab URL is
    // built.
    if (!context.isAuthTabSupported()) {
        launch(
            LoginInteraction.WebView(
                LoginNavigation.OpenLogin(
                    additionalAcrValues = additionalAcrValues,
                    additionalUrlParameters = additionalUrlParameters,
                ),
            ),
        )
        return
    }
    // Only ActivityNotFoundException falls back to the WebView; any other exception from building
    // the URL or launching propagates to the caller.
    try {
        val authTabUrlHelper = AuthTabUrlHelper()

        val loginUrl = authTabUrlHelper.getLoginUrl(
            additionalAcrValues = additionalAcrValues,
            additionalUrlParameters = additionalUrlParameters,
        )
        // Launching can throw ActivityNotFoundException when Auth Tabs are reported as supported
        // but no browser can handle the intent; the catch below then opens the same login in the
        // WebView with the same ACR values and parameters.
        launch(LoginInteraction.AuthTab(loginUrl))
    } catch (e: ActivityNotFoundException) {
        // If Custom Tabs is provided but no browser exists on phone. Fall back to webview:
        Timber.e(e, "No browser installed, fallback to WebView from CustomTabs.")
        launch(
            LoginInteraction.WebView(
                LoginNavigation.OpenLogin(
                    additionalAcrValues = additionalAcrValues,
                    additionalUrlParameters = additionalUrlParameters,
                ),
            ),
        )
    }
}

fun ActivityResultLauncher<LoginInteraction>.logout(
    additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
) {
    launch(LoginInteraction.WebView(LoginNavigation.LogOut(additionalUrlParameters = additionalUrlParameters)))
}

/*
 * Uses the webview when a refresh token is present or Auth Tab is not supported.
 */
suspend fun ActivityResultLauncher<LoginInteraction>.residencyConfirmation(context: Context) {
    val loginNavigation = LoginNavigation.ConfirmResidency()
    // A navigation that already carries a refresh token goes to the WebView even when an Auth Tab
    // is supported; the Auth Tab URL built below never receives that token.
    if (loginNavigation.refreshToken != null) {
        launch(LoginInteraction.WebView(loginNavigation))
        return
    }

    // If Custom Tabs is not supported. Fall back to webview.
    if (!context.isAuthTabSupported()) {
        launch(LoginInteraction.WebView(loginNavigation))
        return
    }
    try {
        val authTabUrlHelper = AuthTabUrlHelper()

        // Takes no ACR values or URL parameters, unlike login.
        val url = authTabUrlHelper.getLoginUrlAndClaimResidencyUrl()
        launch(LoginInteraction.AuthTab(url))
    } catch (e: ActivityNotFoundException) {
        // If Custom Tabs is provided but no browser exists on phone. Fall back to webview:
        Timber.e(e, "No browser installed, fallback to WebView from CustomTabs.")
        launch(LoginInteraction.WebView(loginNavigation))
    }
}

/**
 * Shows the consent page inside a webview.
 * */
fun ActivityResultLauncher<LoginInteraction>.showConsentPage(
    consentInfo: String,
) {
    // canPostponeConsent is always true for this entry point.
    launch(LoginInteraction.WebView(LoginNavigation.Consent(consentInfo = consentInfo, canPostponeConsent = true)))
}

fun ActivityResultLauncher<LoginInteraction>.showSsoLogin() {
    launch(LoginInteraction.WebView(LoginNavigation.SSOLoggedIn()))
}
