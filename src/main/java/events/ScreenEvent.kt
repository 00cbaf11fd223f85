package events

import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

/**
 * Something the user did on a screen, handed to the screen's event handler.
 */
sealed interface ScreenEvent {
    /** Opens the player for the given model. */
    data class OpenPlayer(val playerNavigationModel: PlayerNavigationModel) : ScreenEvent
}
