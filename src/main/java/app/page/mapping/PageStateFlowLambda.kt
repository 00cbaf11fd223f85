/*
 * Sets the shared flag back to false whenever a Clear state passes through, and leaves it
 * unchanged for every other state.
 */
package app.page.mapping

import app.page.mapping.PageProvider.PageState2
import kotlin.jvm.internal.Ref

class PageStateFlowLambda(
    private val stateRef: Ref.BooleanRef
) {
    suspend operator fun invoke(item: PageState2) {
        when (item) {
            is PageState2.Clear -> stateRef.element = false
            else -> Unit
        }
    }
}
