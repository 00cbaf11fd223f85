/*
 * Pairs a serializable reference with an inner value class, so the JSON is {"ref": "<string>"}.
 */
package pages.models

import kotlinx.serialization.Serializable

@Serializable
data class PlugRef (
    val ref: Ref
){
    @Serializable
    @JvmInline
    value class Ref (
        val ref: String
    )
}
