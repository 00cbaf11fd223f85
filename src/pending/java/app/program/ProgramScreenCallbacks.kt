package app.program

import androidx.compose.runtime.MutableState
import app.effects.StateDisposableEffectResult
import app.navigation.legacy.PlayRequest
import app.navigation.legacy.navigateToPlayer
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.feature.search.ui.view.SearchHeaderSectionViewAndroidTv

/**
 * Single-argument callback chosen by kind: navigating a fragment to the player, naming a list item
 * by index, forwarding a focus change, or wrapping a state in a disposable effect result.
 */
class ProgramScreenCallbacks(
    private val kind: Int,
    private val captured: Any?,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
            navigateToPlayer(
            captured as ProgramPageFragment,
            p0 as PlayRequest,
        )
            return Unit
        }
            1 -> {
            val index = p0 as Int
            // An index outside the list throws IndexOutOfBoundsException; index 0 on a list of one
            // item returns that item's toString.
            return (captured as ImmutableList<Any>)[index].toString()
        }
            2 -> {
            val enabled = p0 as Boolean
            return SearchHeaderSectionViewAndroidTv.onFocusChanged(captured as SearchHeaderSectionViewAndroidTv, enabled)
        }
            else -> {
            return StateDisposableEffectResult(captured as MutableState<*>)
        }
        }
    }
}
