package playability

import ui.icons.NrkIcon
import ui.model.LinkUiModel

/**
 * What the playability overlay shows for content that cannot be played: an icon and a message,
 * optionally a supplement, links and an action button.
 */
data class PosterUiModel(
    val icon: NrkIcon?,
    val message: String,
    val supplement: String? = null,
    val actionText: String? = null,
    val links: List<LinkUiModel>? = null,
    val restriction: PosterRestriction? = null,
    val action: PlayabilityAction? = null,
    val playable: Playable = Playable.NO_PLAYABLE_PROGRAM,
) {
    val hasAction: Boolean
        get() = action != null

    enum class PosterRestriction {
        EEA_BLOCKED,
    }

    enum class PlayabilityAction {
        PROVE_YOU_LIVE_IN_NORWAY,
    }

    companion object {
        /**
         * The model for content that can be played: nothing to show.
         */
        val PlayableContent = PosterUiModel(icon = null, message = "", playable = Playable.PLAYABLE)
    }
}
