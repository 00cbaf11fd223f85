package home

import ui.icons.NrkIcon as AppIcon

data class TabItem(
    val text: String,
    val contentDescription: String,
    val icon: TabIcon,
    val type: Tab,
    val checked: Boolean = false,
    val onClick: () -> Unit
) {
    /** The tab bar's form: [label] is the text under the icon, [id] what a screen reader says. */
    constructor(id: String, label: String, icon: TabIcon, type: Tab, onClick: () -> Unit) :
        this(text = label, contentDescription = id, icon = icon, type = type, onClick = onClick)

    /**
     * Avatar carries a url, Resource carries separate inactive and active icons, and Letter
     * carries a short name.
     */
    sealed interface TabIcon {
        data class AvatarIcon(val url: String) : TabIcon
        data class ResourceIcon(val inactiveIcon: AppIcon, val activeIcon: AppIcon) : TabIcon
        data class LetterIcon(val shortName: String) : TabIcon
    }
}
