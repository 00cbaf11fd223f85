/*
 * Defines four navigation destination bodies as composable lambdas that receive the back stack
 * entry but never read it. The first shows FlagsScreen and turns its up action into a system back
 * press. The other three show the debug flags, TordaDex and app update test screens with no
 * arguments.
 */
package app.navigation.tv

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.configscreen.TordaDexScreen
import app.featureflags.FlagsScreen
import app.inappupdate2.appUpdateTestContent
import debugflags.ui.DebugFlagsScreen

object NavGraphComposables {
    /**
     * If no dispatcher owner is provided, the up action does nothing.
     */
    val firstScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // Up is the system back, as the device code screen does it.
        val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        FlagsScreen(onNavigateUp = { onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() })
    }
    val secondScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { DebugFlagsScreen() }
    val thirdScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TordaDexScreen() }
    val fourthScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { appUpdateTestContent() }
}
