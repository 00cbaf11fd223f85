/*
 * Data for a channel selector plug that shows one live program, holding its display text,
 * immutable image list and navigation model.
 */
package channelselector

import app.common.ImageSelector
import app.common.NavigationModel
import app.di3.LiveProgram
import epg.SelrilixIdentifier
import kotlinx.collections.immutable.ImmutableList

data class ChannelSelectorLivePlug(
    val navigationModel: NavigationModel,
    val selrilixIdentifier: SelrilixIdentifier,
    val contentTitle: String,
    val description: String,
    val image: ImmutableList<ImageSelector.Image>,
    val liveProgram: LiveProgram
) : ChannelSelectorPlug
