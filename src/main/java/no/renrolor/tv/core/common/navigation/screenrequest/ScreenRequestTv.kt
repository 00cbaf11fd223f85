package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

/** Navigation requests for screens available on TV. */
@Serializable
sealed interface ScreenRequestTv
