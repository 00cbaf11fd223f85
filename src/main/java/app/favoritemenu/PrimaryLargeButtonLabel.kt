package app.favoritemenu

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons
import app.theme.TypographyStyles

/**
 * Label for the favourite button: the text, then an icon showing the favourite state. The icon
 * follows the alternate icon set when LocalUseAlternateIcons is true.
 */
@Composable
fun RowScope.PrimaryLargeButtonLabel(contentColor: Color, isFavorite: Boolean) {
    Text(
        text = stringResource(2131886461),
        color = contentColor,
        style = TypographyStyles.cache.current.label1,
    )
    val icon = if (isFavorite) {
        painterResource(if (LocalUseAlternateIcons.current) 2131232040 else 2131232038)
    } else {
        painterResource(if (LocalUseAlternateIcons.current) 2131232039 else 2131232037)
    }
    Icon(
        painter = icon,
        contentDescription = if (isFavorite) {
            stringResource(2131886459)
        } else {
            stringResource(2131886460)
        },
        tint = contentColor,
    )
}
