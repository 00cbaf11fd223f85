/*
 * Draws the my list button content: a label and then an icon, both in the given content color.
 * Whether the item is already a favorite picks both the icon and its accessibility description.
 */
package app.favoritemenu

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons
import app.theme.TypographyStyles

@Composable
fun RowScope.PrimaryLargeButtonLabel(contentColor: Color, isFavorite: Boolean) {
    Text(
        text = stringResource(R.string.my_list_button_label),
        color = contentColor,
        style = TypographyStyles.cache.current.label1,
    )
    // This picks one of four drawables: the added or the add icon, each with an alternate variant
    // used when LocalUseAlternateIcons is true.
    val icon = if (isFavorite) {
        painterResource(if (LocalUseAlternateIcons.current) R.drawable.ic_my_list_added_alternate else R.drawable.ic_my_list_added)
    } else {
        painterResource(if (LocalUseAlternateIcons.current) R.drawable.ic_my_list_add_alternate else R.drawable.ic_my_list_add)
    }
    // Tinting with contentColor gives the icon the same color as the label text, whatever the
    // drawable's own colors are.
    Icon(
        painter = icon,
        contentDescription = if (isFavorite) {
            // The description names the action a click would take, so a favorite gets the remove
            // text.
            stringResource(R.string.my_list_remove_description)
        } else {
            stringResource(R.string.my_list_add_description)
        },
        tint = contentColor,
    )
}
