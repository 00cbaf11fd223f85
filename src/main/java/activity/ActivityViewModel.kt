package activity

import androidx.lifecycle.ViewModel
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Activity-scoped events that screens hosted in the activity react to: an explicit dismiss, and a
 * refresh whenever the session changes after the screen subscribed. [events] carries both.
 */
class ActivityViewModel(
    private val profileStore: ProfileStore,
    val loginNavigator: LoginNavigator,
) : ViewModel() {

    private val dismissRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val dismissFlow: Flow<Unit> = dismissRequests.asSharedFlow()

    // The current session is skipped, so only a later login, logout or profile switch counts.
    val refreshFlow: Flow<Unit> = profileStore.sessionFlow.drop(1).map { }

    val events: Flow<Unit> = merge(dismissFlow, refreshFlow)

    fun dismiss() {
        dismissRequests.tryEmit(Unit)
    }

    /** Whether a screen hosted in the activity has launched the login. */
    var loginStarted = false
        private set

    fun onLoginStarted() {
        loginStarted = true
    }
}
