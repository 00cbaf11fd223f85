package app.subtitles

import app.player2.PlayerSettingOptionUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The subtitle choices of the cast controller's settings sheet: off or on; picking one calls
 * [onSelected], which has the playback state fetched again (the receiver then applies it).
 */
fun subtitleOptions(onSelected: () -> Unit): ImmutableList<PlayerSettingOptionUiModel> =
    persistentListOf(
        PlayerSettingOptionUiModel("Av", onSelected, false),
        PlayerSettingOptionUiModel("På", onSelected, false),
    )
