package app.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * A snackbar text with the style it is shown in. It has no action and uses the short duration,
 * like SnackbarHostState.showSnackbar(message).
 */
data class SnackbarMessage(
    val style: Style,
    override val message: String,
) : SnackbarVisuals {
    override val actionLabel: String? get() = null
    override val withDismissAction: Boolean get() = false
    override val duration: SnackbarDuration get() = SnackbarDuration.Short

    enum class Style { LightSelrilix, DarkSelrilix }
}
