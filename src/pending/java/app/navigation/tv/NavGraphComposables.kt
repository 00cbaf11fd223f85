package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.configscreen.TordaDexScreen
import app.featureflags.FlagsScreen
import app.inappupdate2.appUpdateTestContent
import app.listpref.SettingsScreen

/**
 * Each destination ignores its back stack entry and renders a fixed screen without arguments.
 */
object NavGraphComposables {
    val firstScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FlagsScreen() }
    val secondScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SettingsScreen() }
    val thirdScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TordaDexScreen() }
    val fourthScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { appUpdateTestContent() }
}
