/*
 * Clears the playback progress cache whenever a collected session state is anything other than
 * logged in.
 */
package app.login3

import app.profile.data.SessionState
import app.progress.PlaybackProgressApi

class LogoutProgressFlusherCollector(
    val progressesProvider: PlaybackProgressApi,
) : suspend (SessionState) -> Unit {

    override suspend fun invoke(value: SessionState) {
        if (value !is SessionState.LoggedIn) {
            progressesProvider.clearCache()
        }
    }
}
