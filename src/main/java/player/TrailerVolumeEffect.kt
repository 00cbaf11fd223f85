/*
 * Sets the trailer player's volume once, from a stored boolean preference and the muted flag.
 */
package player

import app.region.NetworkPreferences
import kotlinx.coroutines.CoroutineScope

internal class TrailerVolumeEffect(
    private val trailerState: NetworkPreferences,
    private val muted: Boolean,
    private val player: ExoPlayerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sharedPreferences = trailerState.sharedPreferences
        val preference = sharedPreferences.getBoolean(
            trailerState.context.getString(R.string.pref_trailer_key), false
        )
        // Volume is 0 only when the preference is false or absent and muted is false; any other
        // combination gives 0.8.
        if (!preference && !muted) {
            player.setVolume(0.0f)
        } else {
            player.setVolume(0.8f)
        }
    }
}
