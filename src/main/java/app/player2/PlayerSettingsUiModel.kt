/*
 * Holds the tabs for the phone sheet plus the open tab's option rows for TV.
 */
package app.player2

import kotlinx.collections.immutable.ImmutableList

data class PlayerSettingsUiModel(
    val settings: ImmutableList<PlayerSettingCategoryUiModel>,
    val optionsTv: ImmutableList<PlayerSettingOptionUiModel>,
)
