package app.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import ui.icons.NrkIcon

/**
 * A snackbar text with the style it is shown in, an optional icon before it and an optional title. It has no action;
 * the duration is short unless the caller asks for another, like SnackbarHostState.showSnackbar(message).
 */
data class SnackbarMessage(
    val style: Style,
    override val message: String,
    val icon: NrkIcon? = null,
    val title: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
) : SnackbarVisuals {
    override val actionLabel: String? get() = null
    override val withDismissAction: Boolean get() = false

    enum class Style { LightSelrilix, DarkSelrilix, Error }
}
