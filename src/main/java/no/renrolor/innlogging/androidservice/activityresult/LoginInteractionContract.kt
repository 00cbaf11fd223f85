/*
 * Lets an activity launch a login and get a typed result back through the AndroidX Activity Result
 * API. createIntent turns an Auth Tab interaction into a Custom Tabs intent for its URI, and a
 * WebView interaction into an intent for LoginActivity. parseResult maps the returned result code
 * to a LoginInteractionResultCode and keeps the returned intent's data as the result URI.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.core.navigation.withLoginNavigation
import no.renrolor.innlogging.library.model.NrkConfig
import org.koin.core.context.GlobalContext

class LoginInteractionContract : ActivityResultContract<LoginInteraction, LoginInteractionResult>() {
    override fun createIntent(context: Context, input: LoginInteraction): Intent {
        // Each branch evaluates to the intent itself, since both apply and putExtra return the
        // Intent they act on.
        return when (input) {
            is LoginInteraction.AuthTab -> {
                val intent = CustomTabsIntent.Builder().build()
                    .intent
                    .apply { data = input.uri }
                val scheme = GlobalContext.get().get<NrkConfig>().callbackUri.scheme
                // The callback URI's scheme tells the browser which redirect ends the Auth Tab and
                // returns control to the app.
                intent.putExtra("androidx.browser.auth.extra.REDIRECT_SCHEME", scheme)
            }
            is LoginInteraction.WebView -> {
                val intent = Intent(context, LoginActivity::class.java)
                intent.withLoginNavigation(input.navigation).putExtra("no.renrolor.innlogging.returnResult", true)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LoginInteractionResult {
        return LoginInteractionResult(
            resultCode = when (resultCode) {
                Activity.RESULT_OK -> LoginInteractionResultCode.RESULT_OK
                Activity.RESULT_CANCELED -> LoginInteractionResultCode.RESULT_CANCELLED
                // Result codes reported when the login could not be verified
                2, 3 -> LoginInteractionResultCode.RESULT_VERIFICATION_FAILED
                else -> LoginInteractionResultCode.RESULT_UNKNOWN
            },
            resultUri = intent?.data
        )
    }
}
