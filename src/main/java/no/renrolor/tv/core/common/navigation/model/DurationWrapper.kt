/*
 * Wraps a Duration for serialization, taking its serializer from the format's contextual module.
 */
package no.renrolor.tv.core.common.navigation.model

import java.time.Duration
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DurationWrapper(
    @Contextual val duration: Duration,
) {
    companion object
}
