// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository\$refreshInBackground\$1",
    f = "ProfilePickerRepository.kt",
    l = [127],
    m = "invokeSuspend",
)
/**
 * Suspend lambda that fetches profile picker rules through the repository. It completes with
 * whatever that call produces, not with Unit.
 */
class RefreshInBackgroundCoroutine(
    val repository: ProfilePickerRepository,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * 0 before the first run and 1 after getProfilePickerRulesFromApi has been started.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RefreshInBackgroundCoroutine(repository, completion as Continuation<Any?>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as RefreshInBackgroundCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, the fetched rules or a failure arrive in result; getOrThrow either
            // returns them as the lambda's result or rethrows.
            return result.getOrThrow()
        }
        result.getOrThrow()
        // The label is set before the call so that a later resume lands in the branch above.
        this.label = 1
        // Passing this as the continuation makes the fetch resume this lambda when it finishes.
        // The return value is either the rules or COROUTINE_SUSPENDED.
        val rules = repository.getProfilePickerRulesFromApi(this)
        if (rules === suspended) {
            return suspended
        }
        // The fetch finished without suspending, so its rules are returned directly.
        return rules
    }
}
