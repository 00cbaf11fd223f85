/*
 * Wraps a recommendation id for type safety; it serializes as a bare string.
 */
package pages.models

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class RecommendationId (
    val id: String
)
