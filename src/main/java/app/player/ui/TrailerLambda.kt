/*
 * Acts as a single function object whose behavior is chosen by kind. Kind 0 treats captured as a
 * TrailerTransitionState and copies each animation value into scrollAlpha. Any other kind treats
 * captured as a CoroutineScope and builds a PlugProvider from the Koin Scope passed as p1. Callers
 * cast it to the narrower function type they need.
 */
package app.player.ui

import app.page.mapping.PlugProvider
import app.preferences2.DebugFlags
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.feature.pages.network.PagesApi
import org.koin.core.scope.Scope

internal class TrailerLambda(
    private val kind: Int,
    private val captured: Any,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any =
        when (kind) {
            // AnimateOutFullScreenButtonStep1 — p1 is the animation value,
            // p2 the velocity (unused).
            0 -> {
                (captured as TrailerTransitionState).scrollAlpha.value = p1 as Float
                // Returning Unit lets this branch match the (Float, Float) -> Unit cast used by
                // the animation step.
                Unit
            }
            // PlugProvider factory — the receiver Scope.
            else -> {
                // If kind and captured are mismatched, the casts throw ClassCastException. After
                // the `p1 as Scope` cast, p1 is smart-cast, so the later p1.get needs no second
                // cast.
                PlugProvider(
                    pagesApi = (p1 as Scope).get<PagesApi>(),
                    plugFlowScope = captured as CoroutineScope,
                    debugFlags = p1.get<DebugFlags>(),
                )
            }
        }
}
