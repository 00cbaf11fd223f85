package no.renrolor.innlogging.core.navigation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle

const val LOGIN_NAVIGATION_BUNDLE_ARGUMENT = "LOGIN_NAVIGATION_BUNDLE_ARGUMENT"
const val LOGIN_NAVIGATION_MODEL_KEY = "LOGIN_NAVIGATION_MODEL_KEY"

@Suppress("DEPRECATION")
inline fun <reified T : LoginNavigation> Activity.unwrapLoginNavigation() : T {
    val bundleArgs = intent
    // API 33 added the typed getParcelable; older releases only have the deprecated untyped
    // overload.
    val loginNavigation = if (Build.VERSION.SDK_INT >= 33) {
        bundleArgs.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY, T::class.java)
    } else {
        bundleArgs.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable<T>(LOGIN_NAVIGATION_MODEL_KEY)
    } ?: throw IllegalStateException("The intent does not have a LoginNavigation")

    return loginNavigation
}

fun Intent.withLoginNavigation(
    navigationModel: LoginNavigation
) : Intent {
    // The model is nested in its own Bundle under LOGIN_NAVIGATION_BUNDLE_ARGUMENT, which the
    // unwrap functions expect.
    val bundle = Bundle().apply {
        putParcelable(LOGIN_NAVIGATION_MODEL_KEY, navigationModel)
    }

    putExtra(
        LOGIN_NAVIGATION_BUNDLE_ARGUMENT,
        bundle
    )
    // Returns the same Intent, so calls can be chained.
    return this
}

@Suppress("DEPRECATION")
inline fun <reified T : LoginNavigation> Intent.unwrapLoginNavigation() : T {
    val loginNavigation = if (Build.VERSION.SDK_INT >= 33) {
        this.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY, T::class.java)
    } else {
        this.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable<T>(LOGIN_NAVIGATION_MODEL_KEY)
    } ?: throw IllegalStateException("The intent does not have a LoginNavigation")

    return loginNavigation
}
