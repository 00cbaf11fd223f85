/*
 * Implements a three-argument suspend function that returns one of two optional color sets. invoke
 * builds a fresh instance around the continuation passed as the third argument, stores the first
 * two arguments in primary and secondary, and runs invokeSuspend at once. The body never suspends,
 * so the chosen colors come back directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package selrilix

import app.theme.SelrilixComposeColors
import kotlin.jvm.functions.Function3
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@DebugMetadata(c = "no.renrolor.tv.library.selrilix.SelrilixService\$staticSelrilixColors\$1", f = "SelrilixService.kt", l = [], m = "invokeSuspend")
class SelrilixColorsLambda(arity: Int, continuation: Continuation<Any?>?) : SuspendLambda(arity, continuation), Function3<Any?, Any?, Any?, Any?> {
    var primary: SelrilixComposeColors? = null
    var secondary: SelrilixComposeColors? = null


    operator override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Creating a new instance per call keeps primary and secondary from leaking between calls.
        var lambdaSelrilixColorsLambda2 = SelrilixColorsLambda(3, p3 as Continuation<Any?>?)
        lambdaSelrilixColorsLambda2.primary = p1 as SelrilixComposeColors?
        lambdaSelrilixColorsLambda2.secondary = p2 as SelrilixComposeColors?
        return lambdaSelrilixColorsLambda2.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        // Rethrows the exception when the passed result is a failure.
        result.throwOnFailure()
        val primaryColors: SelrilixComposeColors? = primary
        val secondaryColors: SelrilixComposeColors? = secondary
        // Secondary colors win when present
        return if (secondaryColors == null) primaryColors else secondaryColors
    }
}
