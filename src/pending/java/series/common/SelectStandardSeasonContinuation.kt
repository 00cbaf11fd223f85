/*
 * Carries the suspended state of selectStandardSeason. state holds the loaded series node and
 * objectRef a shared mutable reference the method uses. invokeSuspend stores the result and calls
 * selectStandardSeason again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package series.common

import kotlin.jvm.internal.Ref

internal class SelectStandardSeasonContinuation(
    @JvmField internal val viewModel: SeriesViewModelBase,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField
    internal var result: kotlin.Any? = null
    @JvmField
    internal var label: kotlin.Int = 0
    @JvmField
    internal var state: SeriesNode.Loaded? = null
    @JvmField
    internal var objectRef: Ref.ObjectRef<*>? = null
    override fun invokeSuspend(result: Result<kotlin.Any?>): kotlin.Any? {
        this.result = result.value
        // ORing in Int.MIN_VALUE sets the sign bit and keeps the low bits of the step number. For
        // example, label 1 becomes -2147483647.
        this.label = this.label or kotlin.Int.MIN_VALUE
        return viewModel.selectStandardSeason(null, this)
    }
}
