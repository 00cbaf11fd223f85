/*
 * Starts loading a plug when it is composed, unless LocalLaunchEnabled turns launching off.
 */
package app.plugs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.page.mapping.PlugProvider
import org.koin.compose.koinInject
import pages.models.PlugRef

@Composable
fun LaunchLoadPlug(plugRef: PlugRef) {
    val plugProvider = koinInject<PlugProvider>()
    if (LocalLaunchEnabled.current) {
        // Keyed on the ref and the provider, so the load runs again only when one of them changes.
        LaunchedEffect(plugRef, plugProvider) {
            plugProvider.loadPlug(plugRef.ref.ref)
        }
    }
}

val LocalLaunchEnabled: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { true }
