package app.episode2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.plugs.ActionSupplier
import app.progress2.EpisodeItem
import androidx.compose.ui.semantics.contentDescription

class SemanticsSpillMapper(private val episode: EpisodeItem, private val onClick: () -> Unit) :
    (SemanticsPropertyReceiver) -> Unit {

    /**
     * Exposes the episode label to accessibility and adds a "Spill av" action that runs onClick.
     */
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = episode.episodeDetails.episodeTitle
        val action = ActionSupplier(3, onClick)
        scope.set(androidx.compose.ui.semantics.SemanticsActions.OnClick, androidx.compose.ui.semantics.AccessibilityAction(
            "Spill av", action
        ))
    }

}
