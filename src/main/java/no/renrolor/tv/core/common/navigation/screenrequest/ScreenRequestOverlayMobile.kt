package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

/** Screens that are presented as overlays */
@Serializable
sealed interface ScreenRequestOverlayMobile
