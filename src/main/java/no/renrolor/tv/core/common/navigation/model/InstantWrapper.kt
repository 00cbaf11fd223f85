/*
 * Wraps an Instant for serialization, encoding it with InstantSerializer rather than a contextual
 * lookup.
 */
package no.renrolor.tv.core.common.navigation.model

import java.time.Instant
import kotlinx.serialization.Serializable
import time.serializers.InstantSerializer

@Serializable
data class InstantWrapper(
    @Serializable(with = InstantSerializer::class) val instant: Instant,
) {
    companion object
}
