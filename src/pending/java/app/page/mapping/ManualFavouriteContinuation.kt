/*
 * Holds the state of a suspended getManualFavourite call: the resume result, a flag word and a
 * favourite slot. When resumed, it stores the result, marks itself and calls getManualFavourite
 * again, passing itself.
 */
package app.page.mapping

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import plug2.PlugSpec

// Continuation state of the suspending getManualFavourite call
class ManualFavouriteContinuation(
    private val provider: CardsSectionProvider,
    completion: Continuation<*>?
) : ContinuationImpl(completion as Continuation<Any?>?) {

    var result: Any? = null
    var resultIndex: Int = 0

    var favourite: PlugSpec? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks a resumed continuation
        resultIndex = resultIndex or Int.MIN_VALUE

        // Whatever the re-entered call returns, including a suspension marker, is passed up
        // unchanged.
        val something = provider.getManualFavourite(null, null, this)
        return something
    }
}
