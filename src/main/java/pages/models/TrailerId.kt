/*
 * Keeps trailer ids distinct from other string ids; it serializes as a bare string.
 */
package pages.models

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class TrailerId (
    val id: String,
)
