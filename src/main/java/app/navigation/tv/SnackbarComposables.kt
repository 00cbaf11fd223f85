/*
 * Renders snackbar data with the app's Snackbar, padded on all sides by the theme's large spacing.
 */
package app.navigation.tv

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalNrkDimensions
import app.ui.snackbar.Snackbar

/**
 * The spacing comes from whichever LocalNrkDimensions value the surrounding composition provides.
 */
private val contentLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
    val spacing = LocalNrkDimensions.current
    Snackbar(
        snackbarData = snackbarData,
        modifier = Modifier
            .padding(spacing.nrkLarge)
    )
}
