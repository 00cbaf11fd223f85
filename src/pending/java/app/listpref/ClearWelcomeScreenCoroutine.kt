/*
 * A coroutine body, written as a resumable state machine, that asks the view model's
 * profileDataSource to clear the welcome-screen-shown flag. invoke makes a fresh instance through
 * create and starts it, and label tracks whether that call has begun.
 */
package app.listpref

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@aa.e_2(c = "no.renrolor.tv.feature.settings.settings.ui.portable.SettingsViewModelPortable\$clearWelcomeScreenShown\$1", f = "SettingsViewModelPortable.kt", l = [83], m = "invokeSuspend")
class ClearWelcomeScreenCoroutine(
    val viewModel: SettingsViewModelPortable,
    completion: Continuation<ClearWelcomeScreenCoroutine>?
) : aa.j_2(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?>
{
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearWelcomeScreenCoroutine(viewModel, completion as Continuation<ClearWelcomeScreenCoroutine>?) as Continuation<Unit>
    }

    override fun invoke(value: Any?, value1: Any?): Any? {
        return (create(value, value1 as Continuation<*>) as ClearWelcomeScreenCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        // Label 1 means the clear call already started and suspended; any other nonzero label
        // throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            T9.o_2.b(result)
        } else {
            T9.o_2.b(result)
            val profileDataSource = viewModel.profileDataSource
            // Set before the call, so a resume after suspension takes the label-1 branch instead
            // of clearing again.
            label = 1

            if (profileDataSource.clearWelcomeScreenShown(this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
