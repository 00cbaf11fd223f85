/*
 * Describes one settings tab: its title resource, icon, tap callback, selected flag and the
 * phone's option rows for that tab.
 */
package app.player2

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import ui.icons.NrkIcon

data class PlayerSettingCategoryUiModel(
    @StringRes val titleRes: Int,
    val icon: NrkIcon,
    val onSelected: () -> Unit,
    val isSelected: Boolean,
    val optionsMobile: ImmutableList<PlayerSettingOptionUiModel>,
)
