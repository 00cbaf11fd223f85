package app.ui.compose

import androidx.mediarouter.app.MediaRouteButton

/**
 * Sets the remote indicator drawable of a cast button depending on [toolbarSecondaryRelated].
 */
class CastButtonConfigurator(
    val toolbarSecondaryRelated: Boolean,
) : (MediaRouteButton) -> Unit {

    override fun invoke(castButton: MediaRouteButton) {
        castButton.setRemoteIndicatorDrawable(
            castButton.context.getDrawable(
                if (toolbarSecondaryRelated) 2131231685
                else 2131231684
            )
        )
    }
}
