/*
 * Decides which welcome clip the active profile gets and tracks a three-value screen state while
 * that clip is fetched and handed to the player. start picks a clip through selectClips, which
 * reads the profile session, then launches startBranoTec in viewModelScope. startBranoTec writes
 * stateFlow from outside the class, which is why stateFlow and both profile stores are internal.
 * state is the read-only view that observers collect.
 */
package branotec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.callbacks.MultiActionHandler
import app.playback.PlaybackSource
import app.player2.PlayerCommands
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.common.PlayableItem
import app.profile.data.ActiveProfile.ActiveAdult
import app.profile.data.ActiveProfile.ActiveChild
import app.profile.data.ProfileDataSource
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType

class BranoTecViewModel(
    internal val profileProvider: ProfileStore,
    internal val userProfilesStorage: ProfileDataSource,
) : ViewModel() {
    /**
     * Starts as Loading; only startBranoTec moves it on, to Error or PlayVideo.
     */
    internal val stateFlow = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * Same object as stateFlow, typed read-only so outside callers can observe it but not set it.
     */
    val state: StateFlow<ViewState> = stateFlow
    /**
     * Bound function reference, so each invocation re-reads the session's active profile instead
     * of using a snapshot taken at construction.
     */
    val loader = ::selectClips

    sealed interface ViewState {
        data object Error : ViewState

        data object Loading : ViewState

        data object PlayVideo : ViewState
    }

    sealed class AspectRatio(
        val ratio: Float,
    ) {
        /**
         * ratio stores 9/16 = 0.5625 here, and OneOne stores 1.
         */
        data object SixteenNine : AspectRatio(9f / 16f)

        data object OneOne : AspectRatio(1f)
    }

    data class ClipsVideo(
        val playable: PlayableItem,
        val aspectRatio: AspectRatio,
        val textResourceId: Int,
    )

    private val sixteenNineClips =
        ClipsVideo(
            playable =
                PlayableItem(
                    id = "739c8745-8922-4000-a9f2-df1c32979a22",
                    link =
                        SimpleLinkDto(
                            "/playback/metadata/clip/739c8745-8922-4000-a9f2-df1c32979a22",
                        ),
                    StreamType.ONDEMAND,
                ),
            aspectRatio = AspectRatio.SixteenNine,
            textResourceId = R.string.welcome_narrator_nine_sixteen_tekst,
        )

    private val oneOneClips =
        ClipsVideo(
            playable =
                PlayableItem(
                    id = "2fb5fd16-fa3f-492f-bdbe-4759a41f2043",
                    link =
                        SimpleLinkDto(
                            "/playback/metadata/clip/2fb5fd16-fa3f-492f-bdbe-4759a41f2043",
                        ),
                    StreamType.ONDEMAND,
                ),
            aspectRatio = AspectRatio.OneOne,
            textResourceId = R.string.welcome_narrator_one_one_tekst,
        )

    /**
     * Plays the active profile's welcome clip on [playerInteractor] (startBranoTec); without a clip
     * (an adult, or no active profile) or when the clip fails, the state becomes Error.
     */
    fun start(playbackRepository: PlaybackSource, playerInteractor: PlayerCommands) {
        /**
         * With no clip, Error is set and start returns before any coroutine is launched, so the
         * player is never touched.
         */
        val clipsVideo = selectClips() ?: return run { stateFlow.value = ViewState.Error }
        val onFailure = MultiActionHandler(4, this)
        /**
         * Exceptions thrown inside startBranoTec, including a failed cast of the playback data, go
         * to onFailure instead of crashing. The coroutine is cancelled if the ViewModel is
         * cleared.
         */
        viewModelScope.launch(CoroutineExceptionHandler { _, error -> onFailure(error) }) {
            startBranoTec(playbackRepository, clipsVideo, playerInteractor, this@BranoTecViewModel)
        }
    }

    /**
     * For example, age 5 returns the 16:9 clip, while age 4 or a null age returns the 1:1 clip.
     */
    fun selectClips(): ClipsVideo? {
        val activeProfile = profileProvider.session.activeProfile

        return when (activeProfile) {
            is ActiveAdult -> null
            is ActiveChild -> {
                // Children older than four get the 16:9 clip, younger ones (or unknown age) the 1:1 clip
                if ((activeProfile.age ?: 0) > 4) sixteenNineClips else oneOneClips
            }
            null -> null
        }
    }
}
