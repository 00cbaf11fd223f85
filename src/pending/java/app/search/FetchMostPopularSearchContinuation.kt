/*
 * Resumes a suspended fetchMostPopularSearch on a SearchViewModel. invokeSuspend stores the
 * incoming result, flags the saved label and calls the function again with itself, so the function
 * can continue from where it paused.
 */
package app.search

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchMostPopularSearchContinuation(val receiver: SearchViewModel, p2: Continuation<Any?>?) : ContinuationImpl(p2) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        result = p1
        // Marks the call as a resumption
        label = label or Int.MIN_VALUE
        return receiver.fetchMostPopularSearch(null, this)
    }
}
