/*
 * Dispatches on a kind fixed at construction. The branches return the argument unchanged, build an
 * animation value from a 700 ms float tween, check that the argument is a Progress, or look up a
 * serializer.
 */
package app.image2

import androidx.compose.animation.core.tween
import app.progress.Progress
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull

internal class ElementDispatchFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> p1
            1 -> androidx.compose.animation.p_2.e(tween<Float>(durationMillis = 700), 2)

            2 -> {
                // A non-Progress argument throws ClassCastException; otherwise the value is
                // dropped and Unit is returned.
                val it = p1 as Progress
                Unit
            }

            else -> {
                val ref = p1 as KClass<*>
                (
                    ref.serializerOrNull()
                        ?: if (ref.isInterface()) {
                            PolymorphicSerializer(
                                ref
                            )
                        } else {
                            null
                        }
                    )?.nullable
            }
        }
}
