package app.environment

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The environment a phone screen hands on to what it composes (the screen injects it and provides it
 * as [LocalUiEnvironment]).
 */
class UiEnvironment

val LocalUiEnvironment = staticCompositionLocalOf<UiEnvironment> { error("No UiEnvironment provided") }
