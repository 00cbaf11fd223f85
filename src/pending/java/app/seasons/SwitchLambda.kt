/*
 * Packs six unrelated single-argument functions into one function object, where the kind given at
 * construction picks which one runs.
 */
package app.seasons

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.theme.NrkShapes
import app.section.MultiHeroSection
import app.keyhole.MappingFunction
import app.di4.NavOptionsBuilder
import modifiers.conditionalComposed
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues

class SwitchLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is cast to the chosen branch's type, so an argument of another type throws
     * ClassCastException; any kind other than 0 to 4 runs the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> invokeImpl0(p1 as SemanticsPropertyReceiver)
            1 -> invokeImpl1(p1 as MultiHeroSection.Plug)
            2 -> invokeImpl2(p1 as SemanticsPropertyReceiver)
            3 -> invokeImpl3(p1 as AcrValue)
            4 -> invokeImpl4(p1 as NavOptionsBuilder)
            else -> invokeImpl5(p1 as NrkShapes)
        }

        /**
         * Kinds 0 and 2 do nothing and return Unit.
         */
        private fun invokeImpl0(scope: SemanticsPropertyReceiver) {
        }

        /**
         * Tracked plugs get a conditional modifier built from their snowplow data; plain ones get
         * the empty Modifier.
         */
        private fun invokeImpl1(plug: MultiHeroSection.Plug): Modifier = when (plug) {
            is MultiHeroSection.Plug.Plain -> Modifier
            is MultiHeroSection.Plug.Tracked -> Modifier.conditionalComposed(plug.snowplowData, MappingFunction(0))
        }

        private fun invokeImpl2(scope: SemanticsPropertyReceiver) {
        }

        private fun invokeImpl3(value: AcrValue) = AcrValues.fromAcrValue(value)

        private fun invokeImpl4(options: NavOptionsBuilder) {
            NavOptionsBuilder.applyDefaults(options)
        }

        private fun invokeImpl5(shapes: NrkShapes): Any = shapes.extraLarge
    }
