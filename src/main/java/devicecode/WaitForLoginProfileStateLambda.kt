/*
 * Suspends until the session flow emits a logged-in state with the given profile count, then
 * returns that state.
 */
package devicecode

import app.profile.data.SessionState
import kotlinx.coroutines.flow.first

internal class WaitForLoginProfileStateLambda(private val viewModel: DeviceCodeViewModel, private val profileCount: Int) {
    public final suspend operator fun invoke(): SessionState {
        val flow = viewModel.loginRepository.sessionFlow
        // first stops collecting once a state matches; if the flow ends with no match, it throws
        // NoSuchElementException.
        return flow.first(ProfileCountMatchLambda(profileCount))
    }
}
