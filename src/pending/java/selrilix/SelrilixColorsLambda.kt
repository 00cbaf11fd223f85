package selrilix

import app.theme.SelrilixComposeColors
import kotlin.jvm.functions.Function3

@aa.e_2(c = "no.renrolor.tv.library.selrilix.SelrilixService\$staticSelrilixColors\$1", f = "SelrilixService.kt", l = [], m = "invokeSuspend")
class SelrilixColorsLambda(arity: Int, continuation: Y9.e_2<Any?>?) : aa.j_2(arity, continuation), Function3<Any?, Any?, Any?, Any?> {
    var primary: SelrilixComposeColors? = null
    var secondary: SelrilixComposeColors? = null


    /**
     * Each call builds a fresh instance, so concurrent combines never share the primary and
     * secondary fields.
     */
    operator override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var lambdaSelrilixColorsLambda2 = SelrilixColorsLambda(3, p3 as Y9.e_2<Any?>?)
        lambdaSelrilixColorsLambda2.primary = p1 as SelrilixComposeColors?
        lambdaSelrilixColorsLambda2.secondary = p2 as SelrilixComposeColors?
        return lambdaSelrilixColorsLambda2.invokeSuspend(Unit)
    }

    /**
     * Returns secondary when it is non-null, otherwise primary; when both are null the result is
     * null.
     */
    override fun invokeSuspend(result: Any?): Any? {
        Z9.a_2.COROUTINE_SUSPENDED
        result.throwOnFailure()
        val primaryColors: SelrilixComposeColors? = primary
        val secondaryColors: SelrilixComposeColors? = secondary
        // Secondary colors win when present
        return if (secondaryColors == null) primaryColors else secondaryColors
    }
}
