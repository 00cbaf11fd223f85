package app.player.viewmodel

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.tracking.ScreenTracker
import app.common.NavigationModel
import app.common.LinkFetcher
import app.common.PlaybackItem
import app.common.tickerFlow
import app.player.nullIfSentinel
import logging.Logger
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.player.ui2.VelviBex
import app.player.ui2.PlayerIndexPoint
import app.player.ui2.PlayerUiModel
import app.player2.PlaybackTrackerController
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.player2.PlayerSettingsViewModel
import app.playback.PlaybackSource
import app.profile.data.ProfileStore
import epg.PlayerSeekTime as SeekTime
import app.tracking.TrackerWrapper
import app.ui.avatar.AvatarRepository
import app.util2.ContentRating
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.player.PlaybackData
import no.renrolor.tv.library.player.PlaybackItem as PlaybackMedia
import series.progress.NonLoggedInProgressRepository
import player.ExoPlayerState
import player.animation.PlayerAnimationState
import java.time.Duration
import java.time.format.DateTimeParseException
import kotlin.time.Duration.Companion.milliseconds

@OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
class PlayerViewModel(
  internal val playerFlowProvider: PlayerFlowProvider,
  private val playbackRepository: PlaybackSource,
  val playerInteractor: PlayerCommands,
  internal val epgRepository: LinkFetcher,
  private val playerTrackerController: PlaybackTrackerController,
  internal val playerInteractionController: LansaTorController,
  internal val playerProgressController: PlayerProgressController,
  internal val previewImageProvider: PreviewImageProvider,
  private val nonLoggedInProgressRepository: NonLoggedInProgressRepository,
  internal val profileProvider: ProfileStore,
  private val playerLoginTracker: TrackerWrapper,
  private val screenTracker: ScreenTracker,
  internal val avatarRepository: AvatarRepository,
) : ViewModel() {
  internal var mediaJob: Job? = null
  private var linkJob: Job? = null
  internal var clearUiJob: Job? = null
  internal var playJob: Job? = null
  private var refetchJob: Job? = null
  private var liveTitleJob: Job? = null
  private var liveProgramJob: Job? = null

  var isCasting = false
    private set
  private var progressSavingPaused = false
  internal var controlsActive = false
  internal var isTransitioning = false

  val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

  private var isInitialStart = true

  /** Whether playback goes on while the player screen is stopped; a real stop of the player ends it. */
  var keepPlaying = false

  /**
   * Replay 0 with one buffer slot and DROP_OLDEST, so tryEmit never suspends or fails; only the
   * newest pending event is kept, and events sent while nobody collects are lost.
   */
  private val uiEventChannel = MutableSharedFlow<ProgramPageNavigationModelLegacy?>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val uiEvents = uiEventChannel.asSharedFlow()

  private val progressChannel = MutableSharedFlow<Long>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val progressEvents = progressChannel.asSharedFlow()

  private val coroutineContextElement = PlaybackErrorHandler(this)

  internal val playerUiModelFlow = MutableStateFlow(PlayerUiModel.EMPTY)
  val playerUiModel: StateFlow<PlayerUiModel> = playerUiModelFlow.asStateFlow()

  internal val uiStateFlow = MutableStateFlow<PlayerUiState>(PlayerUiState.Controls)
  val uiState: StateFlow<PlayerUiState> = uiStateFlow.asStateFlow()

  private val controlsVisibleFlow = MutableStateFlow(false)
  val controlsVisible: StateFlow<Boolean> = controlsVisibleFlow.asStateFlow()

  internal val seekChannel = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  /**
   * Merges seek signals and error messages into one stream; it starts on the first subscriber,
   * runs until the ViewModel is cleared, and replays nothing to late subscribers.
   */
  private val combinedCommands =
    flowOf<Flow<Any?>>(seekChannel, playerInteractionController.errorMessagesReadOnly)
      .flattenMerge()
      .shareIn(viewModelScope, SharingStarted.Lazily, replay = 0)

  private val refetchChannel = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val refetchEvents = refetchChannel.asSharedFlow()

  internal val stopChannel = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val stopEvents = stopChannel.asSharedFlow()

  val interactionEvents = playerInteractionController.lansaTorEventsReadOnly

  // Player and playback repository failures; the screen shows an error toast and closes the player
  internal val errors = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  // Navigation to the next item or page, e.g. the binge item or the series page after the end
  internal val navigationEvents = MutableSharedFlow<NavigationModel>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  // True while the user drags the seek bar
  internal val seekingFlag = MutableStateFlow(false)
  val isSeeking: Boolean
    get() = seekingFlag.value

  // True while a sheet covers the player; pausing then does not bring up the controls
  internal val controlsLocked = MutableStateFlow(false)

  init {
    // Emits only once the player state is non-null; uiState always has a value.
    val playerStateWithUi = combine(
      playerFlowProvider.stateFlow().filterNotNull(),
      uiState,
      ::Pair
    )

    playerFlowProvider.errorFlow().filterNotNull().onEach(OnErrorCollector(this)).launchIn(viewModelScope)
    playerFlowProvider.progressFlow().filterNotNull().onEach(PlayerEventCollector(this)).launchIn(viewModelScope)
    playerFlowProvider.stateFlow().filterNotNull().onEach(PlayerStateCollector(this)).launchIn(viewModelScope)
    uiState.onEach(ControlsStateCollector(this)).launchIn(viewModelScope)
    controlsVisible.onEach(PlaybackFlagCollector(this)).launchIn(viewModelScope)
    playerStateWithUi.onEach(CombinedStateCollector(this)).launchIn(viewModelScope)

    viewModelScope.launch {
      NextItemCollector(this@PlayerViewModel)
    }
    viewModelScope.launch(ioDispatcher) {
      PlayerDelayedStartJob(this@PlayerViewModel).run()
    }
  }

  private fun buildProgramLink(): ProgramPageNavigationModelLegacy? {
    val value = playerFlowProvider.mediaItemFlow().value

    // Live items and a missing item give no link; an item without an id gets an empty link.
    if (value != null && !value.isLive) {
      val id = value.id
      val dto = if (id == null) {
        SimpleLinkDto.EMPTY
      } else {
        SimpleLinkDto(href = "/tv/catalog/programs/" + id)
      }

      return ProgramPageNavigationModelLegacy(dto, id)
    } else {
      return null
    }
  }

  private fun loadTemplatedLink(playable: PlaybackMedia) {
    // Cancels before the null check, so an earlier load cannot finish after switching to media
    // without a templated link.
    linkJob?.cancel()
    val link = playable.templatedLink ?: return
    linkJob = viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> Logger.report(throwable) }) {
      ProgressListeningJob(this@PlayerViewModel, link, playable).run()
    }
  }

  private fun dispatchUiState(state: PlayerUiState) {
    when (state) {
      is PlayerUiState.Overlay -> playerInteractionController.dismissOverlay(state)
      else -> Unit
    }
  }

  fun clearUiStateAfterDelayIfControlsActive() {
    clearUiJob?.cancel()
    clearUiJob = viewModelScope.launch {
      // The conditions are checked after the 5000 ms wait, not when scheduled; calling again
      // restarts the wait.
      delay(5000L)
      if (!isTransitioning &&
        playerFlowProvider.isPlayingFlow().value &&
        !isCasting &&
        uiState.value is PlayerUiState.Controls
      ) {
        uiStateFlow.value = PlayerUiState.Nothing
      }
    }
  }

  /**
   * Called when the controls come up and when playback starts; restarts the wait after which the
   * controls hide again.
   */
  fun showControls() = clearUiStateAfterDelayIfControlsActive()

  /**
   * Uses a compare-and-set loop so a state written by another coroutine between the read and the
   * set is never overwritten; on a retry the dismiss step runs again for the newly read state.
   */
  private fun resetUiState() {
    // Credits stay visible, every other state is cleared
    while (true) {
      val current = uiStateFlow.value
      dispatchUiState(current)

      val next = if (current is PlayerUiState.Overlay.Credits) {
        current
      } else {
        PlayerUiState.Nothing
      }

      // Fails when uiStateFlow changed since it was read; the loop then re-reads and retries.
      if (uiStateFlow.compareAndSet(current, next)) {
        break
      }
    }
  }

  /**
   * Loads playback info for the item, publishes the UI model and starts the stream; a missing
   * result emits a navigation event instead.
   */
  private fun startMedia(playable: PlaybackItem, caller: String, flagA: Boolean, flagB: Boolean) {
    playJob?.cancel()

    // Each refetch emission restarts playback through startMedia, which first cancels this
    // collector's own job and then replaces it with a fresh one.
    playJob = playerFlowProvider.metadataFlow()
      .onEach { seekTimeMaybe ->
        val newSeekTime = when (seekTimeMaybe) {
          is SeekTime.LiveSeekTime -> SeekTime.LiveSeekTime(seekInstant = seekTimeMaybe.seekInstant)
          is SeekTime.NormalSeekTime -> SeekTime.NormalSeekTime(seekTime = seekTimeMaybe.seekTime)
          // A null seek time restarts with no explicit position.
          null -> SeekTime.NormalSeekTime(seekTime = null)
        }
        val updated = playable.withSeekTime(newSeekTime)
        // The tag grows on every refetch, e.g. "a" becomes
        // "a_onRefetchPlaybackInfoAndRestartPlayback" and then gets the suffix again.
        val tag = caller + "_onRefetchPlaybackInfoAndRestartPlayback"
        startMedia(updated, tag, flagA, flagB)
      }
      .launchIn(viewModelScope)

    // A newer start cancels a fetch still in flight, so an older item cannot finish last and
    // overwrite the newer one's model and stream.
    refetchJob?.cancel()
    refetchJob = viewModelScope.launch(coroutineContextElement + ioDispatcher) {
      val playbackData = playbackRepository.getPlaybackInformation(
        playable,
        caller,
        playable.autoPlay
      )

      if (playbackData != null) {
        // Parse index points
        val indexPoints = mutableListOf<PlayerIndexPoint>()

        // Entries missing a title or start point are skipped.
        playbackData.indexPoints.forEach { indexPointDto ->
          val title = indexPointDto?.title ?: return@forEach
          val startPoint = indexPointDto.startPoint ?: return@forEach

          val startTime = try {
            // Start points are ISO-8601 durations, e.g. "PT1M30S" gives 90000 ms; unparseable ones
            // are reported and skipped.
            Duration.parse(startPoint).toMillis()
          } catch (e: DateTimeParseException) {
            Logger.report(NonFatal("Error parsing index point timestamp", startPoint, e))
            null
          }

          if (startTime != null) {
            val thumbnails = indexPointDto.thumbnails
              ?.map { it.toImage() }
              ?.toPersistentList()
              ?: persistentListOf()

            indexPoints.add(
              PlayerIndexPoint(
                title = title,
                timestamp = startTime,
                thumbnails = thumbnails,
              )
            )
          }
        }

        val immutableIndexPoints = indexPoints.toImmutableList()

        // Build PlayerUiModel from PlaybackData
        val uiModel = PlayerUiModel(
          programId = if (playbackData is PlaybackData) playbackData.id else "",
          title = playbackData.title,
          subtitle = (if (playbackData.isPlayable) playbackData.subtitle else null) ?: "",
          ageLimitInfo = ContentRating.ageLimitFor(ContentRating.parseAgeLimit(playbackData.description)),
          indexPoints = immutableIndexPoints,
          streamType = playbackData.streamType,
          showChaptersButton = playbackData.isLive || !immutableIndexPoints.isEmpty(),
          isChannel = playbackData.isLive,
          velviBex = VelviBex.DontShow,
          posterImages = playbackData.subtitleTracks.orEmpty().toImmutableList(),
        )

        playerUiModelFlow.value = uiModel

        // PlaybackData has no first-playback flag to force, so the stream is set as it came.
        if (playbackData is PlaybackData && !isInitialStart) {
          playerInteractor.setStream(playbackData)
        } else {
          (playbackData as? PlaybackData)?.let(playerInteractor::setStream)
        }

        // The previous start's live collectors stop, so a restart does not add a second set.
        liveTitleJob?.cancel()
        liveProgramJob?.cancel()
        if (playbackData.isLive) {
          val title = playbackData.title
          liveTitleJob = playerFlowProvider.programFlow()
            .onEach { LiveTitleUpdater(this@PlayerViewModel, title).run(it ?: return@onEach) }
            .launchIn(viewModelScope)

          if (playbackData is PlaybackData) {
            val liveErrorHandler = CoroutineExceptionHandler { _, throwable -> Logger.report(throwable) }
            val livePositions = playerFlowProvider.liveOffsetFlow().filter { it != null }
            // Reloads the live program every 900000 ms, i.e. 15 minutes; combine emits only after
            // both a position and a program are available.
            val refreshTicker = tickerFlow(900_000L.milliseconds)
            val mediaId = playbackData.id
            val livePrograms = refreshTicker.map { LiveProgramLoader(this@PlayerViewModel, mediaId)() }
            liveProgramJob = combine(livePositions, livePrograms) { position, program ->
              LiveProgramCombiner(this@PlayerViewModel, position, program)()
            }.launchIn(CoroutineScope(viewModelScope.coroutineContext + liveErrorHandler))
          }
        }

        // Only one MediaStartJob runs at a time; a newer start cancels the previous one.
        mediaJob?.cancel()
        // The fetch runs on IO, but media start is switched to Main.
        mediaJob = viewModelScope.launch(
          Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> Logger.report(throwable) }
        ) {
          MediaStartJob(this@PlayerViewModel, playbackData, flagA, flagB)()
        }

        loadTemplatedLink(playbackData)

        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> Logger.report(throwable) }) {
          PreviewImagesInitializer(playbackData, this@PlayerViewModel).run()
        }
      } else {
        val slug = playable.link.toSlug()
        // Slugs with the checked prefix produce no navigation, and null is still emitted.
        val navigation = if (!slug.startsWith("nrk")) {
          val dto = SimpleLinkDto(href = "/tv/catalog/programs/" + slug)
          ProgramPageNavigationModelLegacy(dto, slug)
        } else {
          null
        }
        uiEventChannel.tryEmit(navigation)
      }
    }
  }

  fun storeProgressWhenPausing(position: Long) {
    if (!progressSavingPaused) {
      // Nothing is stored until both the position and the duration flows have a value.
      val duration = playerFlowProvider.positionFlow().value ?: return
      val totalDuration = playerFlowProvider.durationFlow().value.nullIfSentinel() ?: return

      // GlobalScope keeps the save running even if viewModelScope is cancelled right after
      // pausing; failures are only logged.
      GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> Logger.error(throwable, "Progress failed") }) {
        playerProgressController.savedLink?.let { playerProgressController.storeProgressWithSavedLink(it, duration, totalDuration, position) }
      }
    }
  }

  /** Takes the overlay or the controls off the player now (a dismissed binge offer stops counting down). */
  fun clearUiState() {
    clearUiJob?.cancel()
    (uiState.value as? PlayerUiState.Overlay)?.let(::dispatchUiState)
    uiStateFlow.value = PlayerUiState.Nothing
  }

  /** [clearUiState], unless the player is moving on to the next item. */
  fun clearUiStateIfNotTransitioning() {
    if (!isTransitioning) clearUiState()
  }

  /**
   * Puts the view model back as before its first start, once its player was released: its
   * playback jobs stop, the item's model is emptied and the controls come up with the next player.
   */
  fun reset() {
    playJob?.cancel()
    clearUiJob?.cancel()
    playerUiModelFlow.value = PlayerUiModel.EMPTY
    uiStateFlow.value = PlayerUiState.Controls
  }

  /** A tap on the player brings up the controls, or hides them when they are shown. */
  fun toggleControls() {
    if (uiState.value is PlayerUiState.Controls) {
      onBack()
    } else {
      uiStateFlow.value = PlayerUiState.Controls
      showControls()
    }
  }

  /** Back while the controls are shown hides them. */
  fun onBack() {
    clearUiJob?.cancel()
    uiStateFlow.value = PlayerUiState.Nothing
  }

  /**
   * The screen starts again after a stop: a stream already set plays on, otherwise the item is
   * started as on the first start.
   */
  fun resume(activity: Activity, navigationModel: PlayerNavigationModel, isTv: Boolean) {
    if (playerFlowProvider.mediaItemFlow().value != null) {
      playerInteractor.play()
    } else {
      startMedia(navigationModel.toNrkPlayable(), if (isTv) "PlayerTvResume" else "PlayerResume", false, true)
    }
  }

  /** The screen stops: playback pauses and the progress is stored. */
  fun pause(playerState: ExoPlayerState, navigationModel: PlayerNavigationModel) {
    playerInteractor.pause()
    playerFlowProvider.positionFlow().value?.let(::storeProgressWhenPausing)
  }

  /** The screen is about to leave the player for destination: playback pauses and the progress is stored. */
  fun onNavigate(playerState: ExoPlayerState, destination: NavigationModel) {
    playerInteractor.pause()
    playerFlowProvider.positionFlow().value?.let(::storeProgressWhenPausing)
  }

  /** While a sheet covers the player the controls neither hide by themselves nor come up on pause. */
  fun onSheetVisibilityChanged(isVisible: Boolean, playerState: ExoPlayerState) {
    controlsLocked.value = isVisible
    if (isVisible) {
      clearUiJob?.cancel()
    } else {
      clearUiStateAfterDelayIfControlsActive()
    }
  }

  /**
   * Starts playback of navigationModel and handles the view model's one-shot events until the
   * caller is cancelled.
   */
  suspend fun observeEvents(
    activity: Activity,
    navigationModel: PlayerNavigationModel,
    savedNavigationModel: MutableState<PlayerNavigationModel>,
    settingsViewModel: PlayerSettingsViewModel,
    animationState: PlayerAnimationState,
    isTv: Boolean,
    onNavigate: (NavigationModel) -> Unit,
    onNavigateUp: () -> Unit,
  ) {
    startMedia(navigationModel.toNrkPlayable(), if (isTv) "PlayerTv" else "Player", true, true)
    coroutineScope {
      launch { uiEvents.collect { it?.let(onNavigate) } }
      launch { stopEvents.collect { onNavigateUp() } }
      launch {
        // The player closes right after the error toast is shown.
        errors.collect {
          Toast.makeText(activity, activity.getString(R.string.erroroccurred), Toast.LENGTH_SHORT).show()
          onNavigateUp()
        }
      }
      launch {
        playerInteractionController.errorMessagesReadOnly.collect { message ->
          if (message is Int) Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show()
        }
      }
      launch { interactionEvents.collect { event -> if (event is NavigationModel) onNavigate(event) } }
      launch {
        navigationEvents.collect { event ->
          // A next player item plays here; any other destination leaves the player.
          if (event is PlayerNavigationModelLegacy) {
            savedNavigationModel.value = event.createNavigationModel()
            startMedia(savedNavigationModel.value.toNrkPlayable(), if (isTv) "PlayerTvBinge" else "PlayerBinge", true, true)
          } else {
            onNavigateUp()
            onNavigate(event)
          }
        }
      }
      launch {
        // Changed player settings restart the item at the current position.
        settingsViewModel.events.collect {
          val position = playerFlowProvider.positionFlow().value
          savedNavigationModel.value = savedNavigationModel.value.withSeekTime(SeekTime.NormalSeekTime(position))
          startMedia(savedNavigationModel.value.toNrkPlayable(), if (isTv) "PlayerTvSettingsRestart" else "PlayerSettingsRestart", false, true)
        }
      }
    }
  }

  /** What plays, as the phone player's top bar, media session and page view name it. */
  val titleModel: StateFlow<PlayerUiModel> get() = playerUiModel

  /** The phone player's settings sheet holds the controls open while it shows, as the TV's sheets do. */
  fun onSettingsVisibilityChanged(isVisible: Boolean) {
    controlsLocked.value = isVisible
    if (isVisible) clearUiJob?.cancel() else clearUiStateAfterDelayIfControlsActive()
  }

  /** In picture-in-picture the small window shows the video alone: the controls and overlays go. */
  fun onPictureInPictureChanged(isInPictureInPicture: Boolean) {
    if (isInPictureInPicture) onBack()
  }

  /**
   * The phone player resumes: a stream already set plays on; otherwise navigationModel starts, on
   * the first start (isStartModel) from its own seek time.
   */
  fun onResume(navigationModel: PlayerNavigationModel, isStartModel: Boolean, isExternalLaunch: Boolean) {
    if (playerFlowProvider.mediaItemFlow().value != null) {
      playerInteractor.play()
    } else {
      startMedia(navigationModel.toNrkPlayable(), if (isExternalLaunch) "PlayerExternal" else "Player", isStartModel, true)
    }
  }

  /** The phone player pauses: the position is stored as progress, as on the TV's pause. */
  fun savePosition(player: ExoPlayerState, navigationModel: PlayerNavigationModel, activeNavigationModel: PlayerNavigationModel) {
    playerFlowProvider.positionFlow().value?.let(::storeProgressWhenPausing)
  }

  /** Changed player settings restart navigationModel's item at the current position. */
  fun restartWithSettings(navigationModel: PlayerNavigationModel, isExternalLaunch: Boolean) {
    val position = playerFlowProvider.positionFlow().value
    startMedia(navigationModel.withSeekTime(SeekTime.NormalSeekTime(position)).toNrkPlayable(), if (isExternalLaunch) "PlayerExternalSettingsRestart" else "PlayerSettingsRestart", false, true)
  }
}
