package app.mainscreen

import Kb.U_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import no.renrolor.tv.view.TvSplashScreenActivity

@DebugMetadata(
    c = "no.renrolor.tv.view.TvSplashScreenActivity\$sanitizeIntent\$1", f = "TvSplashScreenActivity.kt", l = [
        101,
    ], m = "invokeSuspend",
)
/**
 * State machine for the suspending splash-screen block that forwards deep links to the main
 * activity.
 */
class SanitizeIntentJob(
    val activity: TvSplashScreenActivity,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        // Label 0 is the first run, label 1 is the resume after collection suspended.
        when (label) {
            0 -> {
                `$result`.throwOnFailure()
                val deeplinkState = activity.viewModel.deeplinkState
                val emitter: SanitizeIntentEmitter = SanitizeIntentEmitter(activity)
                // Set before collecting so a later resume lands in the label 1 branch.
                this.label = 1
                val collected: Any? =
                    deeplinkState.w.collect(U_2.a(emitter), this)
                // If collection suspended, control returns now and resumes here with label 1.
                if (collected === suspended) {
                    return suspended
                }
            }

            // On resume, only a failure from the collection is rethrown; otherwise the block
            // finishes.
            1 -> `$result`.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SanitizeIntentJob(activity, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SanitizeIntentJob).invokeSuspend(Unit)
    }
}
