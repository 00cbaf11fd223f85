package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

/**
 * Sealed, so subtypes must be declared in this module and package.
 */
@Serializable
sealed interface NavigationModelPortable
