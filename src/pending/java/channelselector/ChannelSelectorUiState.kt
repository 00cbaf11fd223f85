package channelselector

sealed interface ChannelSelectorUiState {

    data object Loading : ChannelSelectorUiState

    /**
     * Channels and live events each hold their own state, so one can fail alone.
     */
    data class Success(
        val channelsState: ChannelSelectorState,
        val liveEventsState: ChannelSelectorState,
    ) : ChannelSelectorUiState
}
