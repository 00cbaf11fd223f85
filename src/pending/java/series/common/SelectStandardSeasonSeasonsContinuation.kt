/*
 * Runs a two-step suspending block for selectStandardSeason. create makes a fresh copy bound to
 * the same view model, and invoke starts that copy at step 0. invokeSuspend sends a fixed resource
 * text through viewModel.eventSender and finishes either at once or when it is resumed at step 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package series.common

import app.ui.text.UiText
import kotlin.coroutines.Continuation

// Suspending block of selectStandardSeason that sends a resource text through the event sender.
internal class SelectStandardSeasonSeasonsContinuation(
    @JvmField internal val viewModel: SeriesViewModelBase,
    completion: Continuation<in SelectStandardSeasonSeasonsContinuation>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as Continuation<kotlin.Any?>?),
    Function2<kotlin.Any?, Continuation<Unit>, kotlin.Any?> {
    @JvmField
    internal var label: kotlin.Int = 0

    override fun create(value: kotlin.Any?, completion: Continuation<*>): Continuation<Unit> =
        SelectStandardSeasonSeasonsContinuation(viewModel, completion as Continuation<kotlin.Any?>) as Continuation<Unit>

    /**
     * The receiver is ignored. Each call builds a new instance, so the same block can be invoked
     * more than once without sharing a label.
     */
    override fun invoke(receiver: kotlin.Any?, completion: Continuation<Unit>): kotlin.Any? =
        (create(receiver, completion) as SelectStandardSeasonSeasonsContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<kotlin.Any?>): kotlin.Any? {
        val suspendResult = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // Rethrows any failure passed in before any work starts.
                result.getOrThrow()
                val resource = UiText.ResourceText(2131886542)
                // The step is set before sending, so if send suspends, the resume lands in branch
                // 1 instead of sending the text again.
                this.label = 1
                if (viewModel.eventSender.send(this, resource) === suspendResult) return suspendResult
            }
            1 -> {
                // Rethrows any failure that the suspended send resumed with.
                result.getOrThrow()
            }
            else -> throw kotlin.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
