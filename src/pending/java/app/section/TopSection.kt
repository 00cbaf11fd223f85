package app.section

import kotlinx.collections.immutable.ImmutableList

import app.common.Content
import app.plug.Navigable
import app.plug.Navigation

/**
 * The section id defaults to "top-static", so sections built without one share that id.
 */
data class TopSection(
    override val sectionId: String = "top-static",
    val explanation: String? = null,
    val title: String? = null,
    val image: Image? = null,
    val backButton: Button? = null,
    val buttons: ImmutableList<Button>,
) : LayoutSection, ContentSection {

    /**
     * The plug id mirrors the explanation and is null when it is absent.
     */
    override val plugId: String?
        get() = explanation

    /**
     * @param portrait The image for portrait mode.
     * @param landscape The image for landscape mode.
     */
    data class Image(
        val portrait: ImmutableList<Content.Image>,
        val landscape: ImmutableList<Content.Image>,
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
