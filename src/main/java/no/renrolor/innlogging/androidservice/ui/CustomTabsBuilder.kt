/*
 * Builds a login URL carrying a fresh nonce and code challenge and opens it in a browser custom
 * tab. launchCustomTabsLoginIntent merges the ACR values, asks LoginUriHandler for the URI, fills
 * a VIEW intent by hand with custom-tabs extras and an Accept-Language header, and then starts it.
 * It starts it from the context held by the weak reference. LoginService is fetched from Koin when
 * the builder is constructed, while the injected fields resolve lazily on first use.
 */
package no.renrolor.innlogging.androidservice.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_HISTORY
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils

import java.lang.ref.WeakReference

import no.renrolor.innlogging.androidservice.LoginUriHandler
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

class CustomTabsBuilder : KoinComponent {

    private val nonceProvider: NonceProvider by inject()
    private val codeVerifierProvider: CodeVerifierProvider by inject()
    private val loginUriHandler: LoginUriHandler by inject()
    private val config: NrkConfig by inject()
    /**
     * Read once at construction, so a session that appears later is not seen. A null session still
     * adds NrkSession(null).
     */
    private val nrkSession: NrkSession? = get<LoginService>().nrkSession

    suspend fun launchCustomTabsLoginIntent(
        additionalUrlParameters: AdditionalUrlParameters,
        additionalAcrValues: AcrValues = AcrValues(),
        weakRefContext: WeakReference<Context>,
    ) {
        val nonce = nonceProvider.createNonce()
        val codeVerifier = codeVerifierProvider.createCodeVerifier()
        // Append order is the configured values, then the session, then AddProfile, then each
        // additional value in iteration order. Each step keeps the AcrValues that copyAndAdd
        // returns.
        val acrValues = config.acrValues
            .copyAndAdd(AcrValue.NrkSession(nrkSession?.id))
            .copyAndAdd(AcrValue.AddProfile)
            .let {
                var combined = it
                for (acrValue: AcrValue in additionalAcrValues.values) {
                    combined = combined.copyAndAdd(acrValue)
                }
                combined
            }
        // The nonce and challenge are created above on every call, so each launch gets new ones.
        val authLoginUri: Uri = loginUriHandler.getAuthLoginUri(
            config.callbackUri.toString(),
            nonce.current,
            codeVerifier.challenge,
            acrValues,
            additionalUrlParameters,
        )
        val customTabsIntentBuilder: Intent = Intent("android.intent.action.VIEW")
        customTabsIntentBuilder.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        customTabsIntentBuilder.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0)
        customTabsIntentBuilder.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
        customTabsIntentBuilder.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
        customTabsIntentBuilder.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        // A SESSION extra, even with a null binder, is what marks the intent as a custom-tabs
        // request.
        if (!customTabsIntentBuilder.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            customTabsIntentBuilder.putExtras(bundle)
        }
        customTabsIntentBuilder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        customTabsIntentBuilder.putExtras(Bundle())
        customTabsIntentBuilder.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2)
        // LocaleList needs API 24, so older devices send no Accept-Language header.
        if (SDK_INT >= N) {
            // Language tag of the preferred default locale, if any
            val locales = LocaleList.getAdjustedDefault().let {
                if (it.size() > 0) it[0].toLanguageTag() else null
            }
            // Covers both a missing locale (null) and an empty tag. For example, "nb-NO" is sent,
            // while null skips the header.
            if (!TextUtils.isEmpty(locales)) {
                val headers = if (customTabsIntentBuilder.hasExtra("com.android.browser.headers")) {
                    customTabsIntentBuilder.getBundleExtra("com.android.browser.headers")
                } else {
                    Bundle()
                }
                // An Accept-Language value that is already present is kept. Otherwise the tag is
                // added and the bundle is put back on the intent.
                if (!headers!!.containsKey("Accept-Language")) {
                    headers.putString("Accept-Language", locales)
                    customTabsIntentBuilder.putExtra("com.android.browser.headers", headers)
                }
            }
        }
        // On Android 14 and later, the launch does not share the app's identity with the browser.
        // Earlier versions pass null options.
        val options = if (SDK_INT >= UPSIDE_DOWN_CAKE) {
            ActivityOptions.makeBasic().apply { setShareIdentityEnabled(false) }
        } else null
        val intent = options?.toBundle()
        // If the context has been collected, nothing is launched and the method returns quietly.
        weakRefContext.get()?.let {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // NO_HISTORY keeps the tab out of history once it is left.
            if (it !is Activity) {
                customTabsIntentBuilder.setFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_NO_HISTORY)
            }
            customTabsIntentBuilder.data = authLoginUri
            it.startActivity(customTabsIntentBuilder, intent)
        }
    }

}
