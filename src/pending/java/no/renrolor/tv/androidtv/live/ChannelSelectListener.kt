/*
 * Maps a selected list index to that item's link and reports it when the item is a ChannelPlug
 * with a link.
 */
package no.renrolor.tv.androidtv.live

import channels.ChannelSection
import items.ChannelPlug
import no.renrolor.tv.core.common.SimpleLinkDto

class ChannelSelectListener(
    private val section: ChannelSection,
    private val onSelect: (SimpleLinkDto) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        (section.items[index] as? ChannelPlug)?.link?.let {
            onSelect(it)
        }
    }
}
