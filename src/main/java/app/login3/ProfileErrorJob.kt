/*
 * Listens to login events and shows every message event in a snackbar, one after another.
 */
package app.login3

import androidx.compose.material3.SnackbarHostState
import app.login4.LoginEvent
import app.login4.LoginRepository
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal suspend fun profileErrorJob(
    loginRepository: LoginRepository,
    snackbarHostState: SnackbarHostState,
) {
    // Returns only when the events flow completes, and cancelling the calling job stops it.
    loginRepository.events
        .filterIsInstance<LoginEvent.ShowMessage>()
        .map { it.message }
        .collect(ProfileErrorCollector(snackbarHostState))
}
