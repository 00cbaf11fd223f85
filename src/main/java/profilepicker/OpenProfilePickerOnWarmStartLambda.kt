// The coroutine base classes and debug metadata live in the standard library's internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profilepicker

import app.common.NavigationModel
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The empty l list records no suspension points, which matches invokeSuspend below, since it never
 * suspends.
 */
@DebugMetadata(
    c = "no.renrolor.tv.library.login.api.ProfilePickerRepository\$openProfilePickerOnWarmStart\$2\$1",
    f = "ProfilePickerRepository.kt",
    l = [],
    m = "invokeSuspend",
)
/**
 * Each launch goes through create, which builds a fresh instance with the same captured block and
 * model and a new completion.
 */
internal class OpenProfilePickerOnWarmStartLambda(
    val block: (NavigationModel) -> Unit,
    val model: UserProfilesNavigationModelLegacy,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return OpenProfilePickerOnWarmStartLambda(block, model, completion as Continuation<Any?>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // p1 is not used; the new instance runs its body at once with a successful Unit result, so
        // the caller gets Unit back in the same call.
        return (create(p1, p2) as OpenProfilePickerOnWarmStartLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, so block is not called on a failure.
        result.getOrThrow()
        // The captured model is passed in where the callback expects a NavigationModel.
        block.invoke(model)
        return Unit
    }
}
