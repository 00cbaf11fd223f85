/*
 * Builds the player settings sheet and applies the user's choices. The open tab, the stream's
 * tracks, the playback item and the speed are combined in viewModelScope, and each emission
 * rebuilds the whole PlayerSettingsUiModel into the uiState Compose state. Subtitle and speed rows
 * call the player commands directly. Accessibility rows instead store a preferred manifest and
 * then send a signal through events, which attach turns into a restart of the phone player.
 */
package app.player2

import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.region.ManifestPreferences
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.model.PreferredManifest
import no.renrolor.tv.library.player.PlaybackItem
import playerlog.PlayerEventLogger
import icons.AppIcons

class PlayerSettingsViewModel(
    private val resources: Resources,
    playerFlowProvider: PlayerFlowProvider,
    val playerInteractor: PlayerCommands,
    private val featureFlags: FeatureFlagProvider,
    val playerAccessibilityStorage: ManifestPreferences,
    private val debugFlags: DebugFlags,
    private val nrkPlayer: NrkPlayer,
    private val playerSubtitlesTracker: PlayerEventLogger,
) : ViewModel() {

    /**
     * Holds the currently open settings tab, whatever its name says. It starts on SUBTITLES, and
     * every write reruns the combine in init.
     */
    private val subtitleFlow = MutableStateFlow(PlayerPanel.SUBTITLES)

    /**
     * Every tab's onSelected goes through this handler, so a tap only writes the tab flow. The
     * sheet changes later, when the combine rebuilds uiState, not synchronously inside the tap.
     */
    private val settingsChangeHandler: (PlayerPanel) -> Unit = { newSection: PlayerPanel ->
        subtitleFlow.value = newSection
    }

    /**
     * Seeded synchronously so readers have a sheet before the combine first emits. With no tracks
     * and no item, the seed's subtitle and accessibility rows are empty and the 1x speed row is
     * marked.
     */
    val uiState = mutableStateOf(
        buildSettings(
            settingsChangeHandler = settingsChangeHandler,
            tab = PlayerPanel.SUBTITLES,
            tracks = emptyList(),
            meta = null,
            speed = 1f,
            onAudioDescriptionChanged = {},
        ),
    )

    /**
     * Replay is 0, with one buffer slot and DROP_OLDEST, so tryEmit never fails or suspends. A
     * signal sent while nothing is subscribed is dropped, and at most one signal waits while the
     * collector is busy.
     */
    private val eventChannel = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = eventChannel.asSharedFlow()

    init {
        // combine emits only after each of the four flows has produced a value, so uiState keeps
        // the seed until then. After that, any single change rebuilds the whole model, and a null
        // speed counts as 1.
        combine(
            subtitleFlow,
            playerFlowProvider.streamInfoFlow(),
            playerFlowProvider.sourceFlow(),
            playerFlowProvider.speedFlow(),
        ) { tab, tracks, meta, speed ->
            uiState.value = buildSettings(settingsChangeHandler, tab, tracks, meta, speed ?: 1f, ::onAudioDescriptionChanged)
        }.launchIn(viewModelScope)
    }

    /**
     * Only the combine's rebuilds pass this callback in; the seed's rows carry a no-op. So an
     * accessibility choice made before the first combine emission saves the manifest but sends no
     * signal.
     */
    private fun onAudioDescriptionChanged() {
        // Emits after selectManifest has saved a manifest that was not already active.
        eventChannel.tryEmit(Unit)
    }

    /**
     * Saves the chosen manifest as the stored and the session preference, then runs onChanged;
     * an already active manifest is left alone.
     */
    private fun selectManifest(manifest: ActiveManifest, preferred: PreferredManifest, onChanged: () -> Unit) {
        if (!manifest.isActive) {
            // Both stores are written before onChanged, so they already hold the choice when the
            // restart signal goes out.
            playerAccessibilityStorage.saveManifest(preferred)
            playerAccessibilityStorage.saveSessionManifest(preferred)
            onChanged()
        }
    }

    /**
     * Builds every tab's phone rows on each call, then builds the open tab's rows once more for
     * TV. The playback-speed flag is read on each call rather than observed, so a toggle shows at
     * the next rebuild. The flag only hides the speed tab; a SPEED tab value still yields speed
     * rows in optionsTv.
     */
    private fun buildSettings(
        settingsChangeHandler: (PlayerPanel) -> Unit,
        tab: PlayerPanel,
        tracks: List<SelectedTrack>,
        meta: PlaybackItem?,
        speed: Float,
        onAudioDescriptionChanged: () -> Unit,
    ): PlayerSettingsUiModel {
        val subtitles = PlayerSettingCategoryUiModel(
            titleRes = R.string.module_player_subtitles,
            icon = AppIcons.SubtitleSettings,
            onSelected = { settingsChangeHandler.invoke(PlayerPanel.SUBTITLES) },
            isSelected = tab == PlayerPanel.SUBTITLES,
            optionsMobile = buildSubtitleOptions(tracks),
        )
        val accessibility = PlayerSettingCategoryUiModel(
            titleRes = R.string.module_player_accessibility,
            icon = AppIcons.accessibility,
            onSelected = { settingsChangeHandler.invoke(PlayerPanel.ACCESSIBILITY) },
            isSelected = tab == PlayerPanel.ACCESSIBILITY,
            optionsMobile = buildAccessibilityOptions(meta, onAudioDescriptionChanged),
        )
        val speedTab = PlayerSettingCategoryUiModel(
            titleRes = R.string.module_speed_title,
            icon = AppIcons.PlaybackSpeed,
            onSelected = { settingsChangeHandler.invoke(PlayerPanel.SPEED) },
            isSelected = tab == PlayerPanel.SPEED,
            optionsMobile = buildSpeedOptions(speed),
        )

        // The subtitles and accessibility tabs are always listed, even with empty rows; only the
        // speed tab can drop out.
        val settingsTabs = listOfNotNull(
            subtitles,
            accessibility,
            speedTab.takeIf {
                featureFlags.isEnabled(FeatureFlagKey.PLAYBACK_SPEED)
            },
        ).toImmutableList()

        // For example, tab ACCESSIBILITY with no playback item gives an empty optionsTv while the
        // tab list stays filled.
        val allOptions = when (tab) {
            PlayerPanel.SUBTITLES -> buildSubtitleOptions(tracks)
            PlayerPanel.ACCESSIBILITY -> buildAccessibilityOptions(meta, onAudioDescriptionChanged)
            PlayerPanel.SPEED -> buildSpeedOptions(speed)
        }
        return PlayerSettingsUiModel(settings = settingsTabs, optionsTv = allOptions)
    }

    /**
     * Five fixed rates, where a row is marked only on exact equality with the reported speed.
     * These literals are exact binary floats, so a rate set here and reported back matches, while
     * a rate like 2f leaves every row unmarked. The mark moves only when speedFlow emits.
     */
    private fun buildSpeedOptions(speed: Float): ImmutableList<PlayerSettingOptionUiModel> =
        persistentListOf(
            PlayerSettingOptionUiModel(
                resources.getString(R.string.module_speed_0_5),
                { playerInteractor.setPlaybackSpeed(0.5f) },
                speed == 0.5f,
            ),
            PlayerSettingOptionUiModel(
                resources.getString(R.string.module_speed_0_75),
                { playerInteractor.setPlaybackSpeed(0.75f) },
                speed == 0.75f,
            ),
            PlayerSettingOptionUiModel(
                resources.getString(R.string.module_speed_1),
                { playerInteractor.setPlaybackSpeed(1f) },
                speed == 1f,
            ),
            PlayerSettingOptionUiModel(
                resources.getString(R.string.module_speed_1_25),
                { playerInteractor.setPlaybackSpeed(1.25f) },
                speed == 1.25f,
            ),
            PlayerSettingOptionUiModel(
                resources.getString(R.string.module_speed_1_5),
                { playerInteractor.setPlaybackSpeed(1.5f) },
                speed == 1.5f,
            ),
        )

    private fun buildAccessibilityOptions(
        meta: PlaybackItem?,
        onAudioDescriptionChanged: () -> Unit,
    ): ImmutableList<PlayerSettingOptionUiModel> {
        // A null item or a null mediaType gives no accessibility rows.
        val accessibilityGroup = meta?.mediaType ?: return persistentListOf()

        val tvOption = PlayerSettingOptionUiModel(
            accessibilityGroup.deafult.name,
            { selectManifest(accessibilityGroup.deafult, PreferredManifest.DEFAULT, onAudioDescriptionChanged) },
            accessibilityGroup.deafult.isActive,
            delayBeforeClosingSheet = false,
        )

        val signLanguageOption = accessibilityGroup.tegntolk?.let {
            PlayerSettingOptionUiModel(
                it.name,
                { selectManifest(it, PreferredManifest.TEGNTOLK, onAudioDescriptionChanged) },
                it.isActive,
                delayBeforeClosingSheet = false,
            )
        }

        val audioDescriptionOption = accessibilityGroup.synstolk?.let {
            PlayerSettingOptionUiModel(
                it.name,
                { selectManifest(it, PreferredManifest.SYNSTOLK, onAudioDescriptionChanged) },
                it.isActive,
                delayBeforeClosingSheet = false,
            )
        }

        // A lone default is never offered. Otherwise rows keep the order default, tegntolk,
        // synstolk, skipping any that are missing; for example, only synstolk present gives two
        // rows.
        if (audioDescriptionOption == null && signLanguageOption == null) return persistentListOf()
        return listOf(
            tvOption,
            signLanguageOption,
            audioDescriptionOption,
        ).filterNotNull().toPersistentList()
    }

    /**
     * With no tracks, even the off row is omitted. Otherwise the off row comes first, marked when
     * no track is selected, followed by one row per track in the given order.
     */
    private fun buildSubtitleOptions(tracks: List<SelectedTrack>): ImmutableList<PlayerSettingOptionUiModel> {
        if (tracks.isEmpty()) return persistentListOf()

        return buildList {
            // Read once while building. The 3-arg selectTrack(track, tracks, isPlaying) this was passed to
            // exists nowhere; setTrack and selectSubtitle take no playing state, so it is unused for now.
            val isPlaying = nrkPlayer.isPlaying ?: false
            add(
                PlayerSettingOptionUiModel(
                    resources.getString(R.string.module_player_subtitles_off),
                    { playerInteractor.selectSubtitle(null) },
                    tracks.none { it.isSelected },
                ),
            )

            tracks.forEach { track ->
                val audioDescription = track.track.label.orEmpty()
                add(
                    PlayerSettingOptionUiModel(
                        buildString {
                            append(audioDescription)
                            // The debug flag is read on each rebuild, so a toggle shows at the
                            // next combine emission.
                            if (debugFlags.isEnabled(DebugFlag.SUBTITLE_TRACK_INFO)) {
                                // Track flags, like default/auto select etc.
                                val flags = track.track.selectionFlags
                                // For example, an unlabelled track with only the autoselect bit
                                // set and no role bits gets the title ", AUTOSELECT=YES,
                                // DEFAULT=NO".
                                append(", AUTOSELECT=" + (if ((flags and C.SELECTION_FLAG_AUTOSELECT) != 0) "YES" else "NO"))
                                append(", DEFAULT=" + (if ((flags and C.SELECTION_FLAG_DEFAULT) != 0) "YES" else "NO"))

                                val charFlags = track.track.roleFlags
                                // Each role bit checked here adds its suffix independently, in
                                // this fixed order, so several suffixes can appear together.
                                if ((charFlags and C.ROLE_FLAG_TRANSCRIBES_DIALOG) != 0) {
                                    append(", transcribes-spoken-dialog")
                                }
                                if ((charFlags and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) != 0) {
                                    append(", describes-music-and-sound")
                                }
                                if ((charFlags and C.ROLE_FLAG_DESCRIBES_VIDEO) != 0) {
                                    append(", describes-video")
                                }
                            }
                        },
                        {
                            // Applies the track and then logs it; the row's mark moves only when
                            // streamInfoFlow reports the new selection.
                            playerInteractor.setTrack(track.track)
                            playerSubtitlesTracker.selectTrack(track.track)
                        },
                        track.isSelected,
                    ),
                )
            }
        }.toImmutableList()
    }

    /** The settings as the phone player's sheet reads them. */
    val settingsState get() = uiState

    /** The phone player hands its view model over: a changed setting restarts navigationModel there. */
    fun attach(playerViewModel: app.player.viewmodel.PlayerViewModel, navigationModel: PlayerNavigationModel, isExternalLaunch: Boolean) {
        // Collection runs until viewModelScope is cancelled, and each attach call adds another
        // collector that restarts its own playerViewModel per signal. Signals sent before
        // collection starts are lost.
        viewModelScope.launch {
            events.collect { playerViewModel.restartWithSettings(navigationModel, isExternalLaunch) }
        }
    }
}
