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
    /**
     * Avatar carries a url, Resource carries separate inactive and active icons, and Letter
     * carries a short name.
     */
    sealed interface TabIcon {
        data class Avatar(val url: String) : TabIcon
        data class Resource(val inactive: AppIcon, val active: AppIcon) : TabIcon
        data class Letter(val shortName: String) : TabIcon
    }
}
