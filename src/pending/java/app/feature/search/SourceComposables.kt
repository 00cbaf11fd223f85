/*
 * Holds two shared composable lambdas: a small vertical spacer for lazy-list separators, and a
 * play icon whose drawable follows the filled-icon setting.
 */
package app.feature.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.R
import app.theme.LocalSelrilixColors
import app.theme.LocalSelrilixDimensions
import app.theme.getStringResource
import ui.icons.LocalUseFilledIcons

object SourceComposables {
    val separatorContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(LocalSelrilixDimensions.current.extraSmall))
    }

    /**
     * The icon uses the filled drawable when LocalUseFilledIcons is true, is tinted with the
     * theme's light color, and is described by the player start string for screen readers.
     */
    val titleContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(
                if (LocalUseFilledIcons.current) R.drawable.play_circle_fill_big else R.drawable.play_circle_big
            ),
            contentDescription = getStringResource(R.string.player_start),
            colorFilter = ColorFilter.tint(LocalSelrilixColors.current.light)
        )
    }
}
