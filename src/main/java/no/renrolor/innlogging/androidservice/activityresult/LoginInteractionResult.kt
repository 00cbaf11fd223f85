/*
 * Pairs the mapped result code with the URI returned by the login, if any.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.net.Uri

data class LoginInteractionResult(
    val resultCode: LoginInteractionResultCode,
    val resultUri: Uri?
)
