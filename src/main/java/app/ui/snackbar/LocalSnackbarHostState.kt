package app.ui.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The screen's snackbar host; the main screen provides it, and reading it without a provider throws.
 */
val LocalSnackbarHostState = staticCompositionLocalOf<SnackbarHostState> {
    throw IllegalStateException("LocalSnackbarHostState not provided")
}
