/*
 * Describes a category section in two states. The loading state knows only its id. The loaded
 * state holds either a pair of main categories with landscape images or none, plus a list of
 * remaining text categories that navigate within the app.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList

import app.common.ImageSelector
import app.plug.Navigable
import app.plug.Navigation
import liveoverlay.SpecialCase
import kotlin.Pair

/**
 * A section whose plugs are predefined by the layout.
 */
sealed interface SectionPlug : LayoutSection, ContentSection {

    data class CategoryPlug(
        val text: String,
        override val navigation: Navigation.AppNavigation,
        val specialCase: SpecialCase? = null,
    ) : Navigable

    data class MainCategoryPlug(
        val text: String,
        override val navigation: Navigation.AppNavigation,
        val landscapeImage: ImmutableList<ImageSelector.Image>,
    ) : Navigable

    /**
     * Only remainingCategories has no default, so it must always be passed.
     */
    data class Value(
        override val sectionId: String,
        override val explanation: String? = null,
        val mainCategories: Pair<MainCategoryPlug, MainCategoryPlug>? = null,
        val remainingCategories: ImmutableList<CategoryPlug>,
        val title: String? = null,
    ) : SectionPlug {
    }

    data class Loading(
        override val sectionId: String,
    ) : SectionPlug {
        /**
         * A loading section never has an explanation.
         */
        override val explanation: String?
            get() = null
    }
}
