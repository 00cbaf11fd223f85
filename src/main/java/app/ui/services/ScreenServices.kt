package app.ui.services

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Services a screen hands down to its content through [LocalScreenServices].
 */
class ScreenServices

/**
 * Reading this without a provided value throws.
 */
val LocalScreenServices = staticCompositionLocalOf<ScreenServices> {
    error("LocalScreenServices not provided")
}
