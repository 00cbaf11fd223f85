/*
 * Starts a fresh guide load for the channel in the navigation model, and marks that channel as the
 * current selection. It first cancels any earlier fetch job on the shared view model. It then
 * builds a live-stream player model and launches FetchEpg under EpgErrorHandler, so a failure
 * becomes an Error state. It returns a ChannelEffectResult holding the effect scope and the view
 * model.
 */
package epg.tv

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewModelScope
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.PlaybackExtras
import selrilix.SelrilixService
import epg.ChannelId
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv

class ChannelEffect(
    private val viewModel: EpgViewModel,
    private val navigationModel: EpgChannelNavigationModelTv,
    private val channelSelector: SelrilixService
) : (LifecycleResumePauseEffectScope) -> ChannelEffectResult {
    override fun invoke(scope: LifecycleResumePauseEffectScope): ChannelEffectResult {
        val channelId = navigationModel.channelId
        // Cancelling first stops an earlier fetch from running alongside the new one and writing
        // the same state.
        viewModel.fetchJob?.cancel()
        // An empty channel id gets SimpleLinkDto.EMPTY instead of a metadata path.
        val playerNavigationModel = PlayerNavigationModelLegacy(
            id = channelId,
            navigationType = NavigationType.CHANNEL_PLAYER,
            metadataHalLink = if (channelId.isEmpty()) SimpleLinkDto.EMPTY else SimpleLinkDto(
                "/playback/metadata/channel/$channelId"
            ),
            playbackExtras = PlaybackExtras(streamType = StreamType.LIVE)
        )
        viewModel.fetchJob =
            viewModel.viewModelScope.launch(
                context = EpgErrorHandler(
                    viewModel,
                    playerNavigationModel
                )
            ) {
                FetchEpg(viewModel, channelId, playerNavigationModel).invoke()
            }

        channelSelector.setSelrilixBasedOnContent(ChannelId(channelId), false)

        return ChannelEffectResult(
            scope,
            viewModel
        )
    }
}
