package app.section

import kotlinx.collections.immutable.ImmutableList

import app.common.ImageSelector
import app.plug.Navigable
import app.plug.Navigation

/**
 * The section id defaults to "top-static", so sections built without one share that id.
 */
data class TopSection(
    override val sectionId: String = "top-static",
    override val explanation: String? = null,
    val title: String? = null,
    val image: Image? = null,
    val backButton: Button? = null,
    val buttons: ImmutableList<Button>,
) : LayoutSection, ContentSection {

    /**
     * @param portrait The image for portrait mode.
     * @param landscape The image for landscape mode.
     */
    data class Image(
        val portrait: ImmutableList<ImageSelector.Image>,
        val landscape: ImmutableList<ImageSelector.Image>,
    )

    /**
     * @param navigation The navigation triggered by pressing the button.
     * @param title The title of the button.
     */
    data class Button(
        override val navigation: Navigation.AppNavigation,
        val title: String,
    ) : Navigable
}
