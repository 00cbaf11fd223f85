package channelselector

import app.collections3.Image2
import app.common.NavigationModel
import app.di3.LiveProgram
import epg.SelrilixIdentifier

/**
 * Plug for a live program; its navigationModel is a NavigationModel, not a ScheduleItemType.
 */
data class ChannelSelectorLivePlugUiModel(
    val navigationModel: NavigationModel,
    val selrilixIdentifier: SelrilixIdentifier,
    val contentTitle: String,
    val description: String,
    val image: Image2,
    val liveProgram: LiveProgram
) : ChannelSelectorPlug
