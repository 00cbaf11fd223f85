package mycontent2

import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Each state chooses its own default for the back button; only the content list needs it given.
 */
interface MyContentPageState {
    val pageTitle: String
    val showBackButton: Boolean

    /** The page's title, as the screen names it. */
    val title: String get() = pageTitle

    /** The favourites-only view has the back button that leaves it. */
    val canToggleFavorites: Boolean get() = showBackButton

    data class Loading (
        override val pageTitle: String,
        override val showBackButton: Boolean = false
    ) : MyContentPageState

    data class Login (
        override val pageTitle: String,
        override val showBackButton: Boolean = false
    ) : MyContentPageState

    data class EmptyFavorites (
        override val pageTitle: String,
        override val showBackButton: Boolean = true
    ) : MyContentPageState

    /**
     * The selrilix link is nullable, so the page may have no selrilix entry.
     */
    data class MyContentList (
        val myContentItems: ImmutableList<MyContentItem>,
        val selrilixUrl: SimpleLinkDto?,
        override val pageTitle: String,
        override val showBackButton: Boolean
    ) : MyContentPageState {
        val items: ImmutableList<MyContentItem> get() = myContentItems

        /** The list holds the manual favourites only (the view model's second repository). */
        val favoritesOnly: Boolean get() = showBackButton
    }
}
