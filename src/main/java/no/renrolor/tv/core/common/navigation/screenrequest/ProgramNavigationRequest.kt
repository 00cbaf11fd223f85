/*
 * Describes a serializable request to open a program from a link, usable wherever a
 * ScreenRequestMobile is expected.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.legacy.ScreenType
import kotlin.time.Duration

/**
 * Only halLink must be given; the rest default to OTHER origin, no earlier error and no seek time.
 */
@Serializable
data class ProgramNavigationRequest(
    val halLink: SimpleLinkDto,
    val navigatedFrom: ScreenType = ScreenType.OTHER,
    val hasPreviousPlaybackError: Boolean = false,
    val seekTime: Duration? = null,
) : ScreenRequestMobile
