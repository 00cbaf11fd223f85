/*
 * Opens a VIEW intent for a URI and closes the activity. A boolean extra decides whether the
 * intent is returned to the caller as the activity result or launched directly.
 */
package no.renrolor.innlogging.library.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.core.navigation.withLoginNavigation

internal fun Activity.startAndFinish(uri: Uri, navigationModel: LoginNavigation? = null) {
    // Defaults to false, so without the extra the URI is launched.
    val returnResult = intent.getBooleanExtra("no.renrolor.innlogging.returnResult", false)
    val openAppIntent = Intent(Intent.ACTION_VIEW, uri)

    if (returnResult) {
        setResult(Activity.RESULT_OK, openAppIntent)
    } else {
        // Navigation data is attached only when launching, never to a returned result.
        navigationModel?.let {
            openAppIntent.withLoginNavigation(navigationModel)
        }
        startActivity(openAppIntent)
    }

    finish()
}
