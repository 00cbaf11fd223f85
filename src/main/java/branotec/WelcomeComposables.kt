/*
 * Holds two composable lambdas. One draws a padded, tinted icon whose drawable depends on the
 * LocalAlternateIcons composition local. The other shows a loading indicator while buffering.
 */
package branotec

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope as z0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.nrkStringResource as textResource
import mycontent2.LoadingIndicator
import ui.icons.LocalNrkIcon as LocalAlternateIcons

internal object WelcomeComposables {
    /**
     * The receiver is a row scope, so this must be called from row content; the color argument
     * only tints the image.
     */
    val overlayContent: @Composable z0_2.(Color) -> Unit = {
        Image(
            painter = painterResource(
                if (LocalAlternateIcons.current) R.drawable.icon_favorites else R.drawable.icon_favorite
            ),
            contentDescription = textResource(R.string.start_watching),
            modifier = Modifier.padding(24.dp),
            colorFilter = ColorFilter.tint(it)
        )
    }

    /**
     * With false nothing is emitted, leaving the slot empty.
     */
    val buttonContent: @Composable (Boolean) -> Unit = { isBuffering ->
        if (isBuffering) {
            LoadingIndicator()
        }
    }
}
