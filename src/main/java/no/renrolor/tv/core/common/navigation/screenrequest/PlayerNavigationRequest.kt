package no.renrolor.tv.core.common.navigation.screenrequest

import app.navigation.legacy.PlaybackExtras
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Serializable so the request can be encoded and passed as navigation data; every property type,
 * including PlaybackExtras, must be serializable too.
 */
@Serializable
public data class PlayerNavigationRequest(
    val id: String,
    val metadataHalLink: SimpleLinkDto,
    val playbackExtras: PlaybackExtras,
    val playerScopeId: String = "PlayerScope",
    val isChannel: Boolean,
    val navigatedFrom: SimpleLinkDto? = null,
    val forceInitialOrientationToLandscape: Boolean = false,
) : ScreenRequestMobile {
    /**
     * Always true, so a new player request is treated as single-top.
     */
    override val isSingleTopRequestType: Boolean
        get() = true
}
