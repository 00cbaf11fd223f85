/*
 * If the user was logged out, waits until the session is logged on and the route check passes,
 * then tracks a logon-success event. Either way, it relaunches progress listening for the current
 * playback data, reporting a non-fatal error when there is none, and finally sets VelviBex to
 * DontShow.
 */
package app.player.viewmodel

import kotlinx.coroutines.flow.update
import app.layout.reportNonFatal
import app.common.MappedConditionFlow
import app.common.AwaitConditionsFlow
import app.flow.awaitFirst
import app.logging.Logger2
import app.profile.data.SessionState
import app.player.ui2.VelviBex
import com.snowplowanalytics.snowplow.event.Structured

internal data class LoginClickJob(
  private val isLoggedIn: Boolean,
  private val viewModel: PlayerViewModel,
) {
  suspend fun run() {
    if (!isLoggedIn) {
      // The predicate returns the emitted Boolean itself, so the wait ends on the first true.
      awaitFirst(
        AwaitConditionsFlow(
          MappedConditionFlow(viewModel.sessionRepository.sessionState) { it is SessionState.LoggedOn },
          MappedConditionFlow(viewModel.pageFlow.currentRoute, SourceFilter(0))
        )
      ) { loggedIn -> loggedIn }
      viewModel.trackerWrapper.trackStructured(
        Structured("avspilling", "logon-success")
      )
    }
    viewModel.playbackRepository.playbackData.value?.let {
      viewModel.launchProgressListeningJob(it)
    }
      ?: reportNonFatal("Did not have playback data after logging in, can't relaunch progress job", "", null, Logger2)

    viewModel.uiState.update { it.copy(velviBex = VelviBex.DontShow) }
  }
}
