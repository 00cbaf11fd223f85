/*
 * Maps an index to a value returned as Any, which callers must cast.
 */
package epg

import norvivo.network.SectionImage
import java.time.Duration
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.ListSerializer

class DurationSerializerFactory(private val index: Int) : () -> Any {
    override fun invoke(): Any {
        // Indexes 1 and 3 give Unit; any index outside 0 to 3, negatives included, gives a
        // SectionImage list serializer.
        return when (index) {
            0 -> ContextualSerializer(Duration::class)
            1 -> Unit
            2 -> ListSerializer(ListSerializer(ec.S_2.a))
            3 -> Unit
            else -> ListSerializer(SectionImage.serializer())
        }
    }
}
