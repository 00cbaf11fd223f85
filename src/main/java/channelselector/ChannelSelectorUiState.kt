/*
 * Either loading, or loaded with separate channel and live-event section states, each of which may
 * be empty or failed.
 */
package channelselector

sealed interface ChannelSelectorUiState {

    data object LoadingState : ChannelSelectorUiState

    data class ChannelsSuccessState(
        val channelsState: ChannelSelectorState,
        val liveEventsState: ChannelSelectorState,
    ) : ChannelSelectorUiState
}
