/*
 * Holds reusable composable lambdas: an empty placeholder, and a button label that renders a
 * string resource in the caller-supplied color with the theme's label2 style. ActionButton uses
 * buttonPreview as its card content.
 */
package app.channelselector.ui

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TypographyStyles

object ComposableHolder {
    val textPreview: @Composable () -> Unit = { EmptyContent() }
    /**
     * Declared as a RowScope extension that takes a Color, so whoever invokes it decides the text
     * color.
     */
    val buttonPreview: @Composable RowScope.(Color) -> Unit = { contentColor ->
        PrimaryButtonContent(contentColor)
    }

    object EmptyContent {
        @Composable
        operator fun invoke() {
            // This is equivalent to an empty composable function
        }
    }

    object PrimaryButtonContent {
        @Composable
        operator fun invoke(contentColor: Color) {
            Text(
                text = stringResource(R.string.social_profile_username_button),
                color = contentColor,
                style = TypographyStyles.cache.current.label2
            )
        }
    }
}
