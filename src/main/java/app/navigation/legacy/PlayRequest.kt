package app.navigation.legacy

import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/** A request to open the player: the navigation model it plays, if any. */
data class PlayRequest(val model: NavigationModelPortable?)
