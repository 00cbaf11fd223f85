package player

import androidx.compose.runtime.Composable
import app.navigation.tv.MainScreenNavigate
import streamlist.ui.StreamList

object PlayerNavigationModelHolder {

    /**
     * Compose route of the stream list. A tapped row's legacy navigation model is turned into its
     * TV navigation model before navigating; one without a TV model is dropped.
     */
    @Composable
    fun PlayerNavigationRoute(
        dependencies: MainScreenNavigate,
    ) {
        StreamList { it.createTvNavigationModel()?.let(dependencies) }
    }
}
