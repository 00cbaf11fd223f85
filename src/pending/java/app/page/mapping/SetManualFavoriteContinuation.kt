/*
 * Holds the state of a suspended setManualFavorite call, with a result, a flag word, a label and a
 * card slot. When resumed, it stores the result, sets the flag and re-enters setManualFavorite,
 * passing itself.
 */
package app.page.mapping

import app.section.CardsSection.Item
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of the suspending setManualFavorite call
class SetManualFavoriteContinuation(
    private val provider: CardsSectionProvider,
    completion: Continuation<*>?
) : ContinuationImpl(completion as Continuation<Any?>?) {

    var result: Any? = null
    var resultIndex: Int = 0
    var label: Int = 0

    var card: Item.Card? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks a resumed continuation
        resultIndex = resultIndex or Int.MIN_VALUE

        val something = provider.setManualFavorite(null, null, this)
        // A call that suspends again returns COROUTINE_SUSPENDED, which is passed up as is. Any
        // other value is wrapped in Result.success.
        if (something === COROUTINE_SUSPENDED) {
            return something
        }
        return Result.success(something)
    }
}
