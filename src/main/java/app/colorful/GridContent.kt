/*
 * Builds the channel selector grid body. Each invocation adds the channels section and then the
 * live events section through addSection, and both use the same callbacks. state must be a
 * ChannelsSuccessState or the cast throws; StateContent creates this only in that branch.
 */
package app.colorful

import androidx.compose.foundation.lazy.grid.LazyGridScope
import channelselector.ChannelSelectorState
import channelselector.ChannelSelectorUiState
import epg.SelrilixIdentifier as PlugClickOrigin
import app.common.NavigationModel as Plug

internal class GridContent(
    private val section: ChannelSelectorState,
    private val onPlugClick: Function2<Plug, PlugClickOrigin, Unit>,
    private val onTelteRoPromotionClick: Function0<Unit>,
    private val onRetryClick: Function0<Unit>,
    private val state: ChannelSelectorUiState,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(grid: LazyGridScope) {
        addSection(grid, section, onPlugClick, onTelteRoPromotionClick, onRetryClick)
        addSection(
            grid,
            (state as ChannelSelectorUiState.ChannelsSuccessState).liveEventsState,
            onPlugClick,
            onTelteRoPromotionClick,
            onRetryClick,
        )
    }
}
