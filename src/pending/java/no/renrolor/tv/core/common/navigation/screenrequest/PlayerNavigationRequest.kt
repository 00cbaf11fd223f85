package no.renrolor.tv.core.common.navigation.screenrequest

import Cc.z_2
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Serializable so the request can be encoded and passed as navigation data; every property type,
 * including z_2, must be serializable too.
 */
@Serializable
public data class PlayerNavigationRequest(
    val id: String,
    val metadataHalLink: SimpleLinkDto,
    val playbackExtras: z_2,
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
