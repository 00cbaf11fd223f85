package app.ui.compose

import androidx.mediarouter.app.MediaRouteButton
import no.renrolor.tv.R

/**
 * Sets the remote indicator drawable of a cast button depending on [toolbarSecondaryRelated].
 */
class CastButtonConfigurator(
    val toolbarSecondaryRelated: Boolean,
) : (MediaRouteButton) -> Unit {

    override fun invoke(castButton: MediaRouteButton) {
        castButton.setRemoteIndicatorDrawable(
            castButton.context.getDrawable(
                if (toolbarSecondaryRelated) R.drawable.ic_cast_secondary
                else R.drawable.ic_cast
            )
        )
    }
}
