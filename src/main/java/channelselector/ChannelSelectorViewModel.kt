/*
 * Loads the channel list and the live events from the repository and turns them into one screen
 * state, which the screen reads through uiState. The init block starts the first load on the IO
 * dispatcher. loadEpgData combines the two repository flows, so each new emission from either flow
 * rebuilds both sections and replaces the whole state. A reload first marks any sections already
 * shown for retry instead of clearing them. The error text with its contact link is built once and
 * shared by both error paths.
 */
package channelselector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channels.ChannelsRepository
import app.channels.ChannelsResult
import app.channels.SyncResult
import app.common.AppHelper
import app.common.ImageSelector
import app.common.launchWithErrorHandling
import app.login4.LoginRepository
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.navigation.legacy.withSeekTime
import app.region.RegionStore
import app.ui.compose.LinkString
import channelselector.ChannelSelectorUiState.ChannelsSuccessState
import channelselector.ChannelSelectorUiState.LoadingState
import channelselector.ScheduleItemType.NEWS_REGION_SALE
import channelselector.ChannelSelectorState.EmptyState
import channelselector.ChannelSelectorState.ErrorState
import channelselector.ChannelSelectorState.SuccessState
import epg.ChannelId
import epg.PlayerSeekTime
import epg.ProgramId
import epg.SeriesId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.toJavaInstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType

/**
 * ViewModel for the channel selector.
 */
class ChannelSelectorViewModel(
    private val channelsRepository: ChannelsRepository,
    internal val telteRoStorage: RegionStore,
    internal val loginRepository: LoginRepository,
    appHelper: AppHelper,
    private val channelUiModelMapper: LiveChannelItemsMapper,
) : ViewModel() {
    /**
     * Both launches run on this dispatcher, so repository calls and the mapping work stay off the
     * main thread.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * Starts as LoadingState, so the first load shows loading, and the reset step in loadEpgData
     * leaves this value unchanged.
     */
    private val mutableUiState = MutableStateFlow<ChannelSelectorUiState>(ChannelSelectorUiState.LoadingState)

    private
    /**
     * The link part gets a null target when appHelper.isRestricted() is true, so all three parts
     * then render as plain text. The value is fixed at construction, so a later change in
     * isRestricted is not picked up.
     */
    val text =
        LinkString(
            listOf(
                LinkString.Part("Prøv igjen eller kontakt ", null),
                LinkString.Part(
                    "Publikumsservice",
                    "mailto:kontakt@tvservice.example".takeUnless { appHelper.isRestricted() },
                ),
                LinkString.Part(" hvis feilen vedvarer", null),
            ).toPersistentList(),
        )

    /**
     * State representing the current screen being shown.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * The first load is launched before the collector is created, so channels start loading even
     * if no region or session change ever arrives.
     */
    init {
        // The first load passes null as the first argument, while loadEpgData passes a lambda that
        // calls itself.
        viewModelScope.launchWithErrorHandling(null, ioDispatcher) {
            loadEpgData()
        }
        // A news region chosen or a session changed loads the channels again (nothing started it).
        ChannelSelectorViewModelCollector(viewModelScope, this)
    }

    /**
     * Each call launches a new coroutine in viewModelScope and starts a new collection of both
     * repository flows inside it.
     */
    fun loadEpgData() {
        viewModelScope.launchWithErrorHandling({ loadEpgData() }, ioDispatcher) {
            // Only reset view if:
            //    - Retrying after an error has occurred
            //    - Refreshing view from backgrounded
            //
            // Do not reset view if:
            //    - Loading view initially
            mutableUiState.update { currentUiState ->
                when (currentUiState) {
                    is ChannelsSuccessState ->
                        ChannelsSuccessState(
                            currentUiState.channelsState.resetForRetryState(),
                            currentUiState.liveEventsState.resetForRetryState(),
                        )

                    is LoadingState -> currentUiState
                }
            }
            // combine emits nothing until both flows have produced a value. After that, each new
            // value from either flow is paired with the latest value of the other, and the lambda
            // runs again.
            channelsRepository.getChannels()
                .combine(
                    channelsRepository.getLiveEvents(),
                ) { channelsResult, eventsResult ->
                    val channelsState =
                        when (channelsResult) {
                            is ChannelsResult.Success -> {
                                val channels = channelsResult.result
                                // The stored region is cleared whenever containTypes reports a
                                // NEWS_REGION_SALE item. Because this runs inside combine, it
                                // happens on every emission, not just once per load.
                                if (channels.containTypes(NEWS_REGION_SALE)) {
                                    telteRoStorage.clearRegion()
                                }
                                // The third argument is true only if at least one item is a
                                // ChannelUiModel with a non-null regionText. Items of any other
                                // type never count toward it.
                                SuccessState(
                                    channels.toImmutableList(),
                                    null,
                                    channels.any { (it as? ChannelUiModel)?.regionText != null },
                                )
                            }

                            is ChannelsResult.Error -> {
                                // isLoading is always false here, even when this load was
                                // started by a refresh.
                                ErrorState(
                                    R.string.libry_episode_loading_list_error,
                                    linkString = text,
                                    isLoading = false,
                                )
                            }
                        }

                    // A failed live-event sync gives EmptyState, not an error, so the channel list
                    // still shows when only live events fail.
                    val liveEventsState =
                        when (eventsResult) {
                            is SyncResult.SuccessResult -> {
                                val plugs =
                                    eventsResult.result.plugs.map { liveEvent ->
                                        val channelId = liveEvent.liveChannelProgram.channelId.id
                                        // Every plug starts from a live-stream player model. Its
                                        // metadata link is built from the channel id, so an id of
                                        // "c1" gives "/playback/metadata/channel/c1", and an empty
                                        // id gives SimpleLinkDto.EMPTY.
                                        val navigation =
                                            PlayerNavigationModelLegacy(
                                                id = channelId,
                                                navigationType = NavigationType.LIVE_EVENT,
                                                metadataHalLink = channelId.takeUnless { it.isEmpty() }
                                                    ?.let { "/playback/metadata/channel/$channelId" }
                                                    ?.let(::SimpleLinkDto) ?: SimpleLinkDto.EMPTY,
                                                playbackExtras =
                                                    PlaybackExtras(
                                                        streamType = StreamType.LIVE,
                                                    ),
                                            )

                                        // A liveProgress overlay changes the plug's target from
                                        // the player to a watch-from-beginning overlay. Without
                                        // that overlay, the plain player model is used.
                                        val liveProgress = liveEvent.overlays?.liveProgress
                                        val navigationModel2 =
                                            if (liveProgress != null) {
                                                val startInstant = liveProgress.startTime.toJavaInstant()
                                                // The overlay holds two copies of the same
                                                // navigation: one with no seek time for live
                                                // viewing, and one seeking to the program start.
                                                // java.time.Duration.parse needs an ISO-8601 text
                                                // such as "PT1H30M" and throws
                                                // DateTimeParseException otherwise.
                                                WatchFromBeginningOverlayNavigationModelLegacy(
                                                    programTitle = liveEvent.title,
                                                    programStart = startInstant,
                                                    programDuration =
                                                        java.time.Duration.parse(liveProgress.duration),
                                                    watchLivePlayerNavigationModel = navigation.withSeekTime(null),
                                                    fromBeginningPlayerNavigationModel = navigation.withSeekTime(PlayerSeekTime.LiveSeekTime(startInstant)),
                                                    imageUrl =
                                                        liveEvent.image.webImages
                                                            .map { ImageSelector.Image(it.url, it.width) }
                                                            .toImmutableList(),
                                                    useLiveProgressColor = true,
                                                )
                                            } else {
                                                navigation
                                            }

                                        val seriesId = liveEvent.liveChannelProgram.seriesId
                                        val programId = liveEvent.liveChannelProgram.programId
                                        // The identifier prefers the series, then the program,
                                        // then the channel. For example, a null seriesId with a
                                        // set programId gives the programId, and both null gives
                                        // ChannelId(channelId).
                                        val id =
                                            when {
                                                seriesId != null -> {
                                                    seriesId
                                                }
                                                programId != null -> {
                                                    programId
                                                }
                                                else -> {
                                                    ChannelId(channelId)
                                                }
                                            }

                                        // The same web images are mapped again here for the plug's
                                        // own image, separate from the list passed to the overlay.
                                        ChannelSelectorLivePlug(
                                            navigationModel = navigationModel2,
                                            image =
                                                liveEvent.image.webImages
                                                    .map { ImageSelector.Image(it.url, it.width) }
                                                    .toImmutableList(),
                                            selrilixIdentifier = id,
                                            contentTitle = liveEvent.title,
                                            description = liveEvent.description.orEmpty(),
                                            liveProgram =
                                                channelUiModelMapper.liveProgramHelper.liveProgramFor(liveEvent.overlays),
                                        )
                                    }.toImmutableList()
                                // The carousel label is set only when there is at least one plug.
                                // An empty list gives a null label, and the flag is always false
                                // for live events.
                                SuccessState(
                                    plugs,
                                    plugs.takeUnless { it.isEmpty() }?.let { R.string.channelselector_episode_carousel_label3 },
                                    false,
                                )
                            }

                            is SyncResult.ErrorResult -> {
                                EmptyState
                            }
                        }

                    // When channelsState.isEmpty holds, the channels section becomes the error
                    // state and live events are replaced by EmptyState, even if they loaded.
                    mutableUiState.value =
                        if (channelsState.isEmpty) {
                            ChannelSelectorUiState.ChannelsSuccessState(
                                ErrorState(
                                    R.string.libry_episode_loading_list_error,
                                    linkString = text,
                                    isLoading = false,
                                ),
                                EmptyState,
                            )
                        } else {
                            // Otherwise both sections are shown as built, so a channels error can
                            // appear next to successful live events.
                            ChannelSelectorUiState.ChannelsSuccessState(channelsState, liveEventsState)
                        }
                }.launchIn(this)
        }
    }
}
