/*
 * Holds one channel's row for display: its id, title, optional drawable icon, entries and
 * identifier.
 */
package epg.ui

import androidx.annotation.DrawableRes
import epg.SelrilixIdentifier
import kotlinx.collections.immutable.ImmutableList

data class SimpleChannelEpgItemUiModel(
    val channelId: String,
    val channelTitle: String,
    @DrawableRes val iconRes: Int?,
    val entries: ImmutableList<EpgItem>,
    val selrilixIdentifier: SelrilixIdentifier,
)
