/*
 * Maps an index to a value on each call: a contextual OffsetDateTime serializer (0), Unit for 1 to
 * 4 and 6, the float 100 (5), a String list serializer (7), and a combined modifier for any other
 * index, negatives included.
 */
package epg

import androidx.compose.ui.CombinedModifier
import feature.login.profile.AlphaPulseModifier
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.series.model.FillMaxSizeModifier
import java.time.OffsetDateTime

/**
 * Produces the value selected by [index] each time it is invoked.
 */
class ModifierProvider(val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ContextualSerializer(OffsetDateTime::class)
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        5 -> 100.0f
        6 -> Unit
        7 -> ListSerializer(String.serializer())
        else -> CombinedModifier(FillMaxSizeModifier.Companion, AlphaPulseModifier(10))
    }
}
