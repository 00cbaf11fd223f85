/*
 * Runs one of several one-argument callbacks, chosen by variant: 0 sets a search deep-link URI
 * pattern, 1 hands a CorruptionException to corruptionHandler, 2 does nothing, and any other
 * variant reports a non-fatal avatar-loading error.
 */
package app.navigation2

import androidx.datastore.core.CorruptionException
import androidx.navigation.NavDeepLinkDslBuilder
import logging.reportNonFatal
import no.renrolor.innlogging.library.storage.corruptionHandler

internal class DeepLinkAndErrorLambda(val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(name: Any?): Any? =
        when (variant) {
            0 -> {
                (name as NavDeepLinkDslBuilder).uriPattern = "nrktv://sok/{searchQuery}"
                Unit
            }
            1 -> corruptionHandler(name as CorruptionException)
            2 -> Unit
            else -> {
                reportNonFatal("Error loading avatars", "", name as Throwable)
                Unit
            }
        }
}
