/*
 * Holds one immutable snapshot of everything the Chromecast controller screen draws, built by the
 * controller view model and replaced whole through copy on each update. EMPTY is the starting
 * value before any receiver data arrives, and the toolbar title is either text or a channel logo.
 */
package app.chromecast.controller

import app.common.ImageSelector
import app.player2.PlayerSettingCategoryUiModel
import app.player2.PlayerSettingsUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import icons.AppIcons

/**
 * timeRemainingText and timeLeftText are filled by PositionListener: the first gets elapsed or
 * progress text, the second the rest of the duration, or an empty string for live streams.
 */
data class ChromecastControllerUiModel(
    val mediaId: String,
    val toolbarTitle: ToolbarTitle,
    val castDeviceName: String?,
    val timeRemainingText: String,
    val timeLeftText: String,
    val isPlaying: Boolean,
    val isMuted: Boolean,
    val isAtLivePoint: Boolean,
    val showEpg: Boolean,
    val isSeeking: Boolean,
    val seekBarFraction: Float,
    val images: ImmutableList<ImageSelector.Image>,
    val subtitleSettings: PlayerSettingsUiModel,
    /** Whether the screen shows the line that playback is steered from this phone (chromecast_info_text). */
    val showInfoText: Boolean = false,
) {
    /**
     * Only two shapes exist, so a when over ToolbarTitle needs no else branch; the view model
     * picks Logo only for channel media whose logo resource resolves.
     */
    sealed interface ToolbarTitle {
        data class Text(
            val title: String,
            val subtitle: String?,
        ) : ToolbarTitle

        /**
         * iconRes is a drawable resource id, as returned by ChannelNumber.iconRes in the view
         * model.
         */
        data class Logo(
            val iconRes: Int,
        ) : ToolbarTitle
    }

    companion object {
        /**
         * Text fields are empty and flags false, so the screen shows a blank, paused, unmuted,
         * non-live state until the first update; the single subtitle category starts with no
         * options and selected, matching the shape updateFromMedia later fills in.
         */
        val EMPTY =
            ChromecastControllerUiModel(
                mediaId = "",
                toolbarTitle = ToolbarTitle.Text("", null),
                castDeviceName = "",
                timeRemainingText = "",
                timeLeftText = "",
                isPlaying = false,
                isMuted = false,
                isAtLivePoint = false,
                showEpg = false,
                isSeeking = false,
                seekBarFraction = 0f,
                images = persistentListOf(),
                subtitleSettings =
                    PlayerSettingsUiModel(
                        settings =
                            persistentListOf(
                                PlayerSettingCategoryUiModel(
                                    titleRes = R.string.module_player_subtitles,
                                    icon = AppIcons.SubtitleSettings,
                                    onSelected = {},
                                    isSelected = true,
                                    optionsMobile = persistentListOf(),
                                ),
                            ),
                        optionsTv = persistentListOf(),
                    ),
            )
    }
}
