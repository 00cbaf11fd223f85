/*
 * Maps an index to a value built anew on every call: 0 yields a contextual OffsetDateTime
 * serializer, 1 a new Compose boolean state starting false, and any other index, negatives
 * included, a layout weight element with weight 1.0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package epg

import androidx.compose.foundation.layout.LayoutWeightElement
import kotlinx.serialization.ContextualSerializer
import androidx.compose.runtime.mutableStateOf
import java.time.OffsetDateTime

/**
 * Produces the value selected by [index] each time it is invoked.
 */
class OffsetDateTimeProvider(val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ContextualSerializer(OffsetDateTime::class)
        1 -> mutableStateOf(false)
        else -> {
            val weight = 1.0f
            require(weight > 0.0) { "invalid weight; must be greater than zero" }
            LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true)
        }
    }
}
