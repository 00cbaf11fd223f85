/*
 * Matches a logged-in session with exactly the expected number of profiles; any other session
 * state gives false.
 */
package devicecode

import app.profile.data.SessionState

internal class ProfileCountMatchLambda(private val profileCount: Int) : suspend (SessionState) -> Boolean {
    override suspend operator fun invoke(sessionState: SessionState): Boolean {
        return (sessionState as? SessionState.LoggedIn)?.allProfiles?.size == profileCount
    }
}
