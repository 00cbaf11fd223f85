@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package selrilix

import kotlin.jvm.functions.Function2
import transition.MessageFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "no.renrolor.tv.library.selrilix.SelrilixTransitionKt", f = "SelrilixTransition.kt", l = [16, 19, 20, 24], m = "fadeToColors-1Y68eR8")
class FadeToColorsContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var elapsed = 0L
    var duration = 0L
    var result: Any? = null
    var label = 0
    var transition: Function2<Any?, Any?, Any?>? = null
    var colors: ColorInterpolation? = null
    var startFraction = 0f
    var endFraction = 0f

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the top bit tells fadeToColors this is a resumption, so it reads label and the
        // saved fields instead of the null arguments passed below.
        label = label or Int.MIN_VALUE
        return MessageFactory.fadeToColors(null, null, 0L, null, this)
    }
}
