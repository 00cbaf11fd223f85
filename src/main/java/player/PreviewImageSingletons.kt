/*
 * Holds one back-button icon lambda for use in a row; it draws a close glyph in the given tint,
 * labelled with the back string.
 */
package player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.icons.LocalNrkIcon as LocalAlternativeIcons
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R

internal object PreviewImageSingletons {
    val backButtonIcon: @Composable RowScope.(Color) -> Unit = { tint: Color ->
        Icon(
            painterResource(
                if (LocalAlternativeIcons.current) {
                    // The alternate close drawable is chosen when LocalAlternativeIcons provides
                    // true for the current composition.
                    R.drawable.ic_close_alternate
                } else {
                    R.drawable.ic_close
                },
            ),
            stringResource(R.string.back),
            tint = tint,
        )
    }
}
