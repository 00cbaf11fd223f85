/*
 * Serializable sealed root type for TV navigation destinations; every subtype must share this
 * module and package.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
sealed interface NavigationModelTv
