package app.profiles.picker

import app.ui.text.UiText
import tv.tabmenu.TabId

/**
 * One tab of the TV tab menu. The content description, when set, replaces the title for screen
 * readers.
 */
data class TabItem(
    val id: TabId,
    val title: UiText,
    val contentDescription: UiText?,
    val icon: TabIcon?,
)

/**
 * Profile draws the adult profile icon with the given short name; Image draws a picture from a url.
 */
sealed interface TabIcon {
    data class Profile(val profile: String) : TabIcon
    data class Image(val image: String) : TabIcon
}
