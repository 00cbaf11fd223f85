/*
 * Maps a color set to its mediumLight10 entry; one shared object serves as the divider color
 * lambda.
 */
package app.feature.search

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Function1<SelrilixComposeColors, Color> for divider color.
 */
internal object DividerContent : Function1<SelrilixComposeColors, Color> {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.mediumLight10
}
