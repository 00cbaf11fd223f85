package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

/**
 * The root that a main screen's tabs return to before they open their own screen.
 */
sealed interface RootNavigationModel {
    /**
     * The phone's root: its graph's start, the front page (the Home tab). A tab request for it
     * only returns there.
     */
    @Serializable
    data object Portable : RootNavigationModel, NavigationModelPortable
}
