/*
 * Row content for an icon button: a how-it-works label, followed by an outlined icon tinted with
 * the same colour as the text.
 */
package app.qrcode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.StringResources
import app.theme.TypographyStyles
import ui.icons.AppIcon
import ui.icons.iconPainter

/**
 * The icon is 17 dp with 9 dp above and below, so it takes 35 dp of height, plus 6 dp of spacing
 * from the label. Its null content description keeps screen readers on the label alone.
 */
internal val iconButtonContent: @Composable RowScope.(color: Color) -> Unit = { color ->
    Text(
        text = StringResources.getStringResource(id = R.string.how_it_works),
        color = color,
        style = TypographyStyles.subhead1,
    )
    Icon(
        painter = iconPainter(AppIcon.NOTIFICATION_ASK_OUTLINE),
        modifier =
            Modifier
                .padding(
                    start = 6.dp,
                    top = 9.dp,
                    bottom = 9.dp,
                ).size(17.dp),
        contentDescription = null,
        tint = color,
    )
}
