/*
 * Keeps the state of a suspended fadeToColors call. On resume, invokeSuspend stores the value in
 * result and calls fadeToColors again with this object, passing null and 0 for its other
 * arguments.
 */
package selrilix

import ia.p_2
import transition.MessageFactory

@aa.e_2(c = "no.renrolor.tv.library.selrilix.SelrilixTransitionKt", f = "SelrilixTransition.kt", l = [16, 19, 20, 24], m = "fadeToColors-1Y68eR8")
class FadeToColorsContinuation(completion: Y9.e_2<Any?>?) : aa.c_2(completion) {
    var elapsed = 0L
    var duration = 0L
    var result: Any? = null
    var label = 0
    var transition: p_2<Any?, Any?, Any?>? = null
    var colors: ColorInterpolation? = null
    var startFraction = 0f
    var endFraction = 0f

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so label 2 becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return MessageFactory.fadeToColors(null, null, 0L, null, this)
    }
}
