package trailer

import app.trailer.PlaybackState
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

/**
 * Actions sent from the trailer player: its playback state changed, or the user asked to open the
 * full player.
 */
sealed interface TrailerAction {
    data class StateChanged(val state: PlaybackState) : TrailerAction

    data class OpenPlayer(val playerNavigationModel: PlayerNavigationModel) : TrailerAction
}
