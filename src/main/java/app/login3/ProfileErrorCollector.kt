/*
 * Shows each profile error message as a snackbar.
 */
package app.login3

import androidx.compose.material3.SnackbarHostState
import app.login4.ProfileErrorMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileErrorCollector(private val snackbarHostState: SnackbarHostState) :
    FlowCollector<ProfileErrorMessage> {
    override suspend fun emit(value: ProfileErrorMessage) {
        // Suspends until the snackbar is dismissed, so messages are shown one at a time.
        snackbarHostState.showSnackbar(value.message)
    }
}
