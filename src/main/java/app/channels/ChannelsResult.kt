/*
 * Outcome of loading channels: the mapped navigation plugs, or a bare failure marker.
 */
package app.channels

import channelselector.NavigationPlug

sealed interface ChannelsResult {
    data class Success(val result: List<NavigationPlug>) : ChannelsResult
    data object Error : ChannelsResult
}
