/*
 * Holds a picker's key, texts, icon and the resource ids of its entries and entry values.
 */
package app.preferences

import ui.icons.NrkIcon as PreferenceIcon

data class PreferencePickerModel(
    val key: String,
    val title: String,
    val description: String,
    val icon: PreferenceIcon,
    val entriesResourceId: Int,
    val entryValuesResourceId: Int,
)
