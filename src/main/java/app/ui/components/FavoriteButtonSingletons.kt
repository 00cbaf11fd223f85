/*
 * Holds the row content for the favourite action button: a label1-styled text in the theme's
 * white, then a heart icon.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.TypographyStyles
import app.theme.ColorSchemeLocal
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons

object FavoriteButtonSingletons {
    /**
     * The Color parameter is not used; the text colour always comes from LocalColors. The icon
     * drawable switches to the alternate heart when LocalNrkIcon is true.
     */
    val buttonContent: (@Composable RowScope.(Color) -> Unit) = {
        val text = stringResource(R.string.favorite_button_label)
        val style = TypographyStyles.cache.current.label1
        Text(text = text, color = ColorSchemeLocal.LocalColors.current.white, style = style)
        Icon(
            painter = painterResource(if (LocalUseAlternateIcons.current) R.drawable.ic_favorite_heart_alternate else R.drawable.ic_favorite_heart),
            contentDescription = stringResource(R.string.favorite_icon_description)
        )
    }
}
