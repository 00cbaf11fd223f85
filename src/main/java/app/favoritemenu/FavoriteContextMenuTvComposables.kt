/*
 * Holds the composable lambdas that the TV favorite menu passes into its dialog and buttons: an
 * empty header, the close button text and the favorite button content. Each content lambda takes
 * its color from the button and applies it to its text, and to the icon tint where there is an
 * icon.
 */
package app.favoritemenu

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.TypographyStyles
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon

internal object FavoriteContextMenuTvComposables {
    /**
     * An empty header, so the dialog draws nothing above its content.
     */
    val contentSlideIn: @Composable BoxScope.() -> Unit = {}
    val primaryButtonContent: @Composable RowScope.(Color) -> Unit = { color ->
        Text(stringResource(R.string.favorite_menu_close), color = color, style = TypographyStyles.cache.current.subhead1)
    }
    /**
     * The drawable is picked at composition from LocalNrkIcon, and the alternate heart is used
     * when it is true.
     */
    val largeButtonContent: @Composable RowScope.(Color) -> Unit = { color ->
        Text(stringResource(R.string.favorite_button_label), color = color, style = TypographyStyles.cache.current.subhead1)
        Icon(
            painter = painterResource(if (LocalNrkIcon.current) R.drawable.ic_favorite_heart_alternate else R.drawable.ic_favorite_heart),
            contentDescription = stringResource(R.string.favorite_icon_description),
            tint = color,
        )
    }
}
