/*
 * Drives the playability overlay for one player navigation model at a time. Each getPlayability
 * call cancels the previous delayed-loading job and overlay job, schedules a Loading state 700 ms
 * later, and starts checkOnlinePlayability through launchInLifecycleWithDispatcher. Results are
 * held in playabilityState and read by observers through the read-only playabilityStateFlow.
 * Navigation requests go out through navigationEventsLive.
 */
package playability

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppHelper
import app.common.launchInLifecycleWithDispatcher
import app.listpref.DispatchLambda
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.login4.LoginRepository
import app.profile.data.ProfileStore

internal class PlayabilityOverlayViewModel @Inject constructor(
    internal val playabilityOverlayRepository: PlayabilityOverlayRepository,
    internal val mapper: PosterUiMapper,
    internal val appHelper: AppHelper,
    internal val profileActions: LoginRepository,
    internal val profileProvider: ProfileStore,
) : ViewModel() {
    /**
     * Holds only the delayed Loading emission, so the next request can cancel it before it fires.
     */
    internal var playabilityJob: Job? = null
    private var overlayJob: Job? = null
    internal var isLoading = false
    internal var isRetryPending = false
    private val dispatchLambda = DispatchLambda(1, this)

    /**
     * Starts as null, meaning no playability result or loading state has been posted yet.
     */
    internal val playabilityState = MutableStateFlow<PlayabilityState?>(null)
    internal val playabilityStateFlow = playabilityState as StateFlow<PlayabilityState?>

    private val navigationEvents = SingleLiveEvent<PlayerNavigationModelLegacy>()
    internal val navigationEventsLive = navigationEvents as LiveData<PlayerNavigationModelLegacy>

    internal fun getPlayability(playerNavigationModel: PlayerNavigationModelLegacy, forceShow: Boolean) {
        // Loading is posted only if 700 ms pass without this job being cancelled; two calls 300 ms
        // apart post Loading once, 700 ms after the second call.
        playabilityJob?.cancel()
        playabilityJob = viewModelScope.launch(context = Dispatchers.Main) {
            delay(700)
            playabilityState.value = PlayabilityState.Loading
        }

        viewModelScope.launch(context = Dispatchers.Main) {
            // The previous overlay check is cancelled before the new one is stored, so rapid calls
            // leave only the latest check running.
            overlayJob?.cancel()
            overlayJob = launchInLifecycleWithDispatcher(
                dispatchLambda::invoke
            ) {
                checkOnlinePlayability(playerNavigationModel, forceShow)
            }
        }
    }


}
