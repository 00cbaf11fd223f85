/*
 * Carries the suspended state of loadMoreEpisodes, keeping the loaded series node in state. On
 * resume it stores the outcome, sets the sign bit of label and calls loadMoreEpisodes again,
 * passing this object in place of a fresh continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package series.common

internal class LoadMoreEpisodesContinuation(
    @JvmField internal val viewModel: SeriesViewModelBase,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField
    internal var result: kotlin.Any? = null
    @JvmField
    internal var label: kotlin.Int = 0
    @JvmField
    internal var state: SeriesNode.Loaded? = null
    override fun invokeSuspend(result: Result<kotlin.Any?>): kotlin.Any? {
        this.result = result.value
        this.label = this.label or kotlin.Int.MIN_VALUE
        return viewModel.loadMoreEpisodes(null, this)
    }
}
