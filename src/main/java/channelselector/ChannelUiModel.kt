/*
 * Holds the display data for one channel entry: now and next texts, icons, image URLs, navigation
 * targets and region flags. It is tagged as a CHANNEL schedule item through NavigationPlug.
 */
package channelselector

import androidx.annotation.DrawableRes
import app.common.ImageSelector
import app.common.NavigationModel
import app.navigation.legacy.EpgChannelNavigation
import kotlin.time.Duration
import epg.ChannelId
import java.time.Instant

/**
 * A non-null regionText in any of these entries makes ChannelSelectorViewModel set the region flag
 * of the channel state. isRegionTextVisible is a separate field and is not consulted for that.
 */
data class ChannelUiModel(
    val channelId: String,
    @DrawableRes val channelIconDrawableRes: Int?,
    @DrawableRes val channelIconWhiteDrawableRes: Int?,
    val isNowPlayingNoTransmission: Boolean,
    val nowPlayingText: String,
    val nowPlayingTitleText: String,
    val nowPlayingStart: Instant?,
    val nowPlayingDuration: Duration?,
    val channelTitle: String,
    val imageUrls: List<ImageSelector.Image>,
    val isGradientVisible: Boolean,
    val nextStartTimeText: String,
    val nextPlayingTitleText: String,
    val navigationModel: NavigationModel,
    val epgNavigationModel: EpgChannelNavigation,
    val elevation: Float,
    val selrilixIdentifier: ChannelId,
    val regionText: String?,
    val isRegionTextVisible: Boolean,
    val noTransmissionOverlayOnFocusType: DayLabel?,
    val forceShowEpgButtonIfSectionHasNoFocus: Boolean,
    val showRegionPickerDialogOnFocus: Boolean,
) : NavigationPlug(ScheduleItemType.CHANNEL)
