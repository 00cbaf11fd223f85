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
import ui.icons.LocalNrkIcon

/**
 * Holds shared composable lambdas so each button reuses the same content instance instead of a new
 * lambda per composition.
 */
internal object FavoriteContextMenuTvComposables {
    /**
     * An empty header, so the dialog draws nothing above its content.
     */
    val contentSlideIn: @Composable BoxScope.() -> Unit = {}
    val primaryButtonContent: @Composable RowScope.(Color) -> Unit = { color ->
        Text(stringResource(2131886185), color = color, style = TypographyStyles.cache.current.subhead1)
    }
    val largeButtonContent: @Composable RowScope.(Color) -> Unit = { color ->
        Text(stringResource(2131886454), color = color, style = TypographyStyles.cache.current.subhead1)
        Icon(
            painter = painterResource(if (LocalNrkIcon.current) 2131232058 else 2131232056),
            contentDescription = stringResource(2131887082),
            tint = color,
        )
    }
}
