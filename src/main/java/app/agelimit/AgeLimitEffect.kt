package app.agelimit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.koin.compose.koinInject
import selrilix.SelrilixService

/**
 * Sets the age-based colours from the active profile once when shown; with no active profile, as
 * on the login screen, the default set is used.
 */
@Composable
fun AgeLimitEffect() {
    val selrilixService = koinInject<SelrilixService>()
    LaunchedEffect(Unit) {
        selrilixService.runTvSession()
    }
}
