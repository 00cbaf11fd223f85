package app.section

import androidx.compose.ui.graphics.Color
import app.plug.Navigation
import app.plug.PlugIdentity
import snowplow.types.SnowplowPlug
import kotlinx.collections.immutable.ImmutableList
import pages.models.PlugRef

/**
 * A section of cards; a plug that has not loaded yet holds its slot as a [Item.Placeholder].
 */
data class CardsSection(
    override val sectionId: String,
    override val plugs: ImmutableList<Item>,
    override val title: String?,
    override val explanation: String? = null,
) : LayoutSection, ContentSection, PlugContainer<CardsSection.Item> {

    sealed interface Item : PlugIdentity {
        val id: String

        override val plugId: String
            get() = id

        data class Placeholder(
            override val id: String,
            val plugRef: PlugRef,
        ) : Item

        data class Card(
            override val id: String,
            val destination: Navigation,
            val itemForPlug: SnowplowPlug,
            val hubSkeletonIdentifier: String?,
            val skeletonIdentifier: String?,
            val disclaimer: String?,
            val content: String,
            val description: String?,
            val cardType: Type,
            val borderEffects: ImmutableList<String>,
            val images: ImmutableList<*>,
            val colors: Colors,
            val horizontalAlignment: String,
            val cardData: Any?,
            val topRightLabel: String?,
        ) : Item {

            data class Colors(
                val headline: Color,
                val subtext: Color,
                val button: Color,
                val divider: Color,
                val thumbnailessNoBackground: Color,
                val poweredText: Color,
                val disclaimers: Color,
            )

            /** Card style; mapped from the plug style type by name. */
            enum class Type
        }
    }

    /** Kinds of cards section content. */
    sealed interface Cards {
        /** Cards that depend on the active profile, refreshed through PageProvider.updateCardsSection. */
        data class Personalised(val section: CardsSection) : Cards
    }
}
