/*
 * Builds the favourite menu as a padded, full-width column: the item's title, then three tappable
 * text rows. Which favourite row appears depends on contextMenu.wasFavorite. Each row only calls
 * its callback, so closing the menu after an action is left to the caller.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import epg.ContextMenuModel
import no.renrolor.tv.R

/**
 * The favourite menu of [contextMenu]'s item: a manual favourite can go back to an automatic one
 * ([downgradeFavorite]), another item can become one ([addFavorite]); either can leave my content
 * ([deleteFavorite]); close ([onDismiss]).
 */
@Composable
fun ContextMenuContent(
    contextMenu: ContextMenuModel,
    onDismiss: () -> Unit,
    addFavorite: () -> Unit,
    deleteFavorite: () -> Unit,
    downgradeFavorite: () -> Unit,
) {
    val colors = ColorSchemeLocal.LocalColors.current
    val typography = TypographyStyles.cache.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = contextMenu.title, color = colors.white, style = typography.title3)
        // A local composable gives every row the same full-width click area, white body text and
        // 12 dp vertical padding. The padding sits inside the clickable, so it enlarges the touch
        // area.
        @Composable
        fun Action(text: String, onClick: () -> Unit) = Text(
            text = text,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
            color = colors.white,
            style = typography.body,
        )
        // Exactly one of these two rows is shown: true binds the remove text to downgradeFavorite,
        // false binds the add text to addFavorite.
        if (contextMenu.wasFavorite) {
            Action(stringResource(R.string.favorite_button_remove_description), downgradeFavorite)
        } else {
            Action(stringResource(R.string.favorite_button_add_description), addFavorite)
        }
        // The delete and close rows are shown in both cases, so the menu always has three actions
        // under its title.
        Action(stringResource(R.string.context_menu_delete_from_my_content), deleteFavorite)
        Action(stringResource(R.string.favorite_menu_close), onDismiss)
    }
}
