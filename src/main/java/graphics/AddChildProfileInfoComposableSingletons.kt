/*
 * Holds the label for the info panel's button: text from a string resource, drawn in the colour
 * the button passes in and styled as label1.
 */
package graphics

import androidx.compose.ui.res.stringResource
import app.theme.TypographyStyles
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object AddChildProfileInfoComposableSingletons {
    val composableLambda: @Composable RowScope.(Color) -> Unit = { color ->
        Text(
            text = stringResource(R.string.shared_send_child_profile),
            color = color,
            style = TypographyStyles.cache.current.label1)
    }
}
