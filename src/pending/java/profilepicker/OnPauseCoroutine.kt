// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository\$onPause\$1",
    f = "ProfilePickerRepository.kt",
    l = [156],
    m = "invokeSuspend",
)
/**
 * Suspend lambda of arity 2 that calls onPause on the repository's userProfilesStorage and resumes
 * at most once.
 */
class OnPauseCoroutine(
    val repository: ProfilePickerRepository,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * 0 before the first run and 1 once onPause has been called; any other value is rejected
     * below.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return OnPauseCoroutine(repository, completion as Continuation<Any?>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // The scope argument is ignored; a fresh instance runs with a successful Unit result.
        return (create(p1, p2) as OnPauseCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        // A nonzero label means onPause suspended earlier and is now resuming this lambda.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure from onPause is rethrown; a successful value is dropped and the lambda
            // completes with Unit.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // The label is set before the call. If onPause suspends and later resumes, the next
            // invokeSuspend takes the resume branch and does not call onPause a second time.
            this.label = 1
            // The identity check against COROUTINE_SUSPENDED tells a real suspension from an
            // immediate return. On an immediate return the lambda falls through to Unit.
            if (repository.userProfilesStorage.onPause(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
