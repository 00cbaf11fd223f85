/*
 * Holds composable lambdas for the my content screen: the body of a menu icon button and a
 * download label for a primary button.
 */
package mycontent2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.compose3.PainterIcon
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import ui.icons.LocalNrkIcon

/**
 * Composable content used by the my content screen.
 */
internal object SelrilixComposables {

    /**
     * Chooses the new or the old hamburger drawable according to the icon composition local, and
     * passes IconColorMapper so the tint comes from the theme's white.
     */
    val IconButtonContent: @Composable () -> Unit = {
        val isNewIconsEnabled = LocalNrkIcon.current

        val painter = painterResource(
            id = if (isNewIconsEnabled) R.drawable.ic_setting_hamburger_new
            else R.drawable.ic_setting_hamburger
        )

        val contentDescription = stringResource(R.string.menu_button_hamburger_desc)

        PainterIcon(
            painter = painter,
            contentDescription = contentDescription,
            tint = IconColorMapper
        )
    }

    /**
     * The caller passes the label color, so the text follows the button's content color instead of
     * a fixed theme color.
     */
    val PrimaryButtonLabel: @Composable RowScope.(Color) -> Unit = { color ->
        val text = stringResource(R.string.series_episode_download)

        Text(
            text = text,
            color = color,
            style = TypographyStyles.cache.current.subhead1
        )
    }
}
