/*
 * Bundles several unrelated callbacks behind one function type and picks the body by variant
 * number. Two variants are storage corruption handlers that log the error and reset storage to
 * empty preferences. The others are a dependency-injection registration, a navigation transition
 * hook and a no-op.
 */
package app.series.tv

import app.login2.ServiceDefinition
import app.login2.LoginMigrator
import logging.Logger
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator
import no.renrolor.tv.core.common.logging.NonFatal
import org.koin.core.module.Module

class DispatchLambda(val variant: Int): (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (variant) {
            0 -> {
                return Unit
            }
            1 -> {
                // Logs the corruption as non-fatal and returns empty preferences, so the
                // news_regions storage starts over instead of failing.
                Logger.report(NonFatal("Got corrupted news_regions storage, fixing it", "", it as CorruptionException))
                return emptyPreferences()
            }
            2 -> {
                (it as Module).single<LoginMigrator> { params -> ServiceDefinition(0).invoke(this, params) as LoginMigrator }
                return Unit
            }
            3 -> {
                // These are unchecked casts, so the argument must be a transition scope whose
                // target destination is a Compose destination, or a cast exception is thrown.
                val scope = it as AnimatedContentTransitionScope<NavBackStackEntry>
                val destination = scope.targetState.destination as ComposeNavigator.Destination
                for (parent in destination.hierarchy) {
                }
                return null
            }
            else -> {
                Logger.report(NonFatal("Got corrupted avatar storage, fixing it", "", it as CorruptionException))
                return emptyPreferences()
            }
        }
    }
}
