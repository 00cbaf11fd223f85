/*
 * Resumes resolveSeasonId on SeriesViewModelBase after a suspension and turns its String result
 * into a SeasonId for the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package series.common

import epg.SeasonId

// Resumes the season lookup and wraps a found id as a SeasonId.
internal class FindSeasonForEpisodeContinuation(
    @JvmField internal val viewModel: SeriesViewModelBase,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    @JvmField
    internal var result: kotlin.Any? = null
    @JvmField
    internal var label: kotlin.Int = 0
    override fun invokeSuspend(result: Result<kotlin.Any?>): kotlin.Any? {
        this.result = result.value
        this.label = this.label or kotlin.Int.MIN_VALUE
        // The suspension marker is passed through unchanged, so the caller suspends too. Otherwise
        // a null result stays null, and a string such as "abc" becomes SeasonId("abc").
        return viewModel.resolveSeasonId(null, null, null, this).let {
            if (it === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return@let it
            return@let (it as kotlin.String?)?.let { SeasonId(it) }
        }
    }
}
