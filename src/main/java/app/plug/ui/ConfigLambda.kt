/*
 * Bundles several small configuration callbacks into one function object, and the kind given at
 * construction picks which one runs on the single argument. Each branch casts the argument to the
 * receiver it expects, so each kind must be paired with the matching receiver type or the cast
 * throws. Kind 3 returns a shape, and every other branch returns Unit.
 */
package app.plug.ui

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.theme.NrkShapes
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ConfigLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            1 -> {
                val keyframes = p1 as KeyframesSpec.KeyframesSpecConfig<*>
                // 10000 seconds in whole milliseconds is 10,000,000, which still fits in an Int.
                keyframes.durationMillis = 10000.toDuration(DurationUnit.SECONDS).inWholeMilliseconds.toInt()
                return Unit
            }
            2 -> {
                (p1 as androidx.navigation.NavOptionsBuilder).popUpTo(0) { inclusive = true }
                return Unit
            }
            3 -> {
                return (p1 as NrkShapes).extraLarge
            }
            else -> {
                (p1 as GraphicsLayerScope).transformOrigin = TransformOrigin(0f, 0f)
                return Unit
            }
        }
    }
}
