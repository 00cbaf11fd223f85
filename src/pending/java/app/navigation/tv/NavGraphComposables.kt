package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.configscreen.TordaDexScreen
import app.feature.flags.FlagsScreen
import plugsection.PlugSectionMapper
import app.listpref.SettingsScreen

/**
 * Each destination ignores its back stack entry and renders a fixed screen without arguments.
 */
private val firstScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FlagsScreen() }
private val secondScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SettingsScreen() }
private val thirdScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TordaDexScreen() }
private val fourthScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PlugSectionMapper() }
