/*
 * Models a page section in one of four states: loading placeholders, loaded plugs, error or empty.
 * All four share the title fields of the Section interface, which makes each one both a
 * LayoutSection and a ContentSection. Only the loading and normal variants implement PlugContainer
 * and carry plug lists. The error and empty variants carry an avatar and a message instead. Avatar
 * shapes are nested here so that every variant can reuse them.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList
import app.plug.Navigation.AppNavigation
import app.plug.Navigation.None as NoNavigation
import app.plug.PlugIdentity
import app.plug.SnowplowPlug
import snowplow.types.SnowplowPlug as SnowplowData
import epg.ContextMenuModel
import epg.SelrilixIdentifier
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * The title is nullable here, and NormalSection narrows it to a non-null String through a
 * covariant val override.
 */
interface Section : LayoutSection, ContentSection {

    val titleAvatar: HeadAvatar?

    val title: String?

    val hideTitle: Boolean

    /**
     * Its plugs are typed with NoNavigation, so a placeholder section cannot lead anywhere.
     */
    data class LoadingSection(
        override val sectionId: String,
        override val plugs: ImmutableList<LoadingPlug>,
        override val title: String?,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?,
    ) : Section, PlugContainer<LoadingSection.LoadingPlug> {

        /**
         * Only plugId is supplied, and the navigation type is fixed to NoNavigation.
         */
        data class LoadingPlug(
            override val plugId: String,
            override val navigation: NoNavigation
        ) : SnowplowPlug, PlugIdentity {

            // Placeholder plugs carry no tracking data
            override val snowplowData: SnowplowData?
                get() = null
        }
    }

    /**
     * Unlike the other variants, this one requires a non-null title.
     */
    data class NormalSection(
        override val sectionId: String,
        override val plugs: ImmutableList<NormalPlug>,
        override val title: String,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?
    ) : Section, PlugContainer<NormalSection.NormalPlug> {

        /**
         * Unlike LoadingPlug, snowplowData is non-null, so every loaded plug supplies tracking
         * data.
         */
        data class NormalPlug(
            override val plugId: String,
            override val navigation: AppNavigation,
            val selrilixIdentifier: SelrilixIdentifier?,
            override val snowplowData: SnowplowData,
            val avatar: FullAvatar?,
            val contentTitle: String,
            val image: ImmutableList<*>,
            val hasIsNewBadge: Boolean,
            val badgeAccessibilityText: String,
            val isManualFavourite: Boolean,
            val nextLink: SimpleLinkDto,
            val contextMenuModel: ContextMenuModel
        ) : SnowplowPlug, PlugIdentity
    }

    /**
     * This has the same fields as EmptySection, so only the type tells callers which state to
     * render.
     */
    data class ErrorSection(
        override val sectionId: String,
        override val title: String?,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?,
        val avatar: FullAvatar?,
        val informationMessage: String
    ) : Section

    /**
     * It has no plugs, because it does not implement PlugContainer.
     */
    data class EmptySection(
        override val sectionId: String,
        override val title: String?,
        override val titleAvatar: HeadAvatar?,
        override val hideTitle: Boolean,
        override val explanation: String?,
        val avatar: FullAvatar?,
        val informationMessage: String
    ) : Section

    /**
     * Two separate image URLs make up the full avatar, while HeadAvatar holds just one.
     */
    data class FullAvatar(
        val handsUrl: String,
        val figureUrl: String
    )

    data class HeadAvatar(
        val url: String
    )
}
