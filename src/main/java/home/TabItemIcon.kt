/*
 * Draws a tab's icon according to its kind and whether the tab is enabled. Resource icons swap
 * between active and inactive drawables, are tinted with the current content color, and drop to
 * half alpha when disabled. Letter icons get a tint function that halves alpha when disabled,
 * while avatar images dim to 0.7 instead.
 */
package home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import home.TabItem.TabIcon.AvatarIcon
import home.TabItem.TabIcon.LetterIcon
import home.TabItem.TabIcon.ResourceIcon
import images.AvatarImage
import app.widgets.AdultProfileIcon

class TabItemIcon(
    private val item: TabItem,
) {

    @Composable
    fun Icon(enabled: Boolean) {

        val icon = this.item.icon

        when (icon) {
            is ResourceIcon -> {

                val iconResource = if (enabled) {
                    icon.activeIcon
                } else {
                    icon.inactiveIcon
                }

                val painter = iconResource.painter()
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).alpha(if (!enabled) 0.5f else 1.0f),
                    colorFilter = ColorFilter.tint(LocalContentColor.current, BlendMode.SrcAtop)
                )
            }

            is LetterIcon -> {
                val color = LocalContentColor.current
                // Remembered per flag and color, so a new tint object is made only when one of
                // them changes.
                val tint = remember(enabled, color) { AdultProfileTint(enabled, color) }
                AdultProfileIcon(
                    icon.shortName,
                    tint,
                    Modifier.padding(bottom = 3.dp).size(19.dp),
                )
            }

            is AvatarIcon -> {
                AvatarImage(
                    icon.url,
                    null,
                    Modifier.size(24.dp).alpha(if (!enabled) 0.7f else 1.0f),
                )
            }
        }
    }
}
