package app.section

import kotlinx.collections.immutable.ImmutableList
import app.collections3.Image2
import app.plug.Navigation.AppNavigation
import app.plug.Navigation.None as NoNavigation
import app.plug.PlugIdentity
import app.plug.SnowplowPlug
import snowplow.types.SnowplowPlug as SnowplowData
import epg.ContextMenuModel
import epg.SelrilixIdentifier
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Section states: Loading and Normal hold plugs, while Error and Empty hold only an avatar and a
 * message.
 */
interface Difficulty : LayoutSection, ContentSection {

    val titleAvatar: HeadAvatar?

    val title: String?

    val hideTitle: Boolean

    data class Loading(
        override val sectionId: String,
        override val plugs: ImmutableList<Plug>,
        override val title: String?,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?,
    ) : Difficulty, PlugContainer<Loading.Plug> {

        /**
         * Navigation is typed NoNavigation, so a placeholder plug never carries an AppNavigation
         * target.
         */
        data class Plug(
            override val plugId: String,
            override val navigation: NoNavigation
        ) : SnowplowPlug, PlugIdentity {

            // Placeholder plugs carry no tracking data
            override val snowplowData: SnowplowData?
                get() = null
        }
    }

    /**
     * Image2 must be a subtype of ImmutableList, or this plugs override would not satisfy
     * PlugContainer.
     */
    data class Normal(
        override val sectionId: String,
        override val plugs: Image2<Plug>,
        override val title: String,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?
    ) : Difficulty, PlugContainer<Normal.Plug> {

        /**
         * Unlike Loading.Plug, snowplowData is non-null, so every loaded plug supplies tracking
         * data.
         */
        data class Plug(
            override val plugId: String,
            override val navigation: AppNavigation,
            val selrilixIdentifier: SelrilixIdentifier?,
            override val snowplowData: SnowplowData,
            val avatar: FullAvatar?,
            val contentTitle: String,
            val image: Image2<*>,
            val hasIsNewBadge: Boolean,
            val badgeAccessibilityText: String,
            val isManualFavourite: Boolean,
            val nextLink: SimpleLinkDto,
            val contextMenuModel: ContextMenuModel
        ) : SnowplowPlug, PlugIdentity
    }

    /**
     * Error and Empty have identical fields, so only the class tells them apart.
     */
    data class Error(
        override val sectionId: String,
        override val title: String?,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?,
        val avatar: FullAvatar?,
        val informationMessage: String
    ) : Difficulty

    data class Empty(
        override val sectionId: String,
        override val title: String?,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?,
        val avatar: FullAvatar?,
        val informationMessage: String
    ) : Difficulty

    data class FullAvatar(
        val handsUrl: String,
        val figureUrl: String
    )

    data class HeadAvatar(
        val url: String
    )
}
