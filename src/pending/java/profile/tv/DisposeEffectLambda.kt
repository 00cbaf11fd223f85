/*
 * Serves as a DisposableEffect body: when it runs, it collapses the tab menu at once and returns a
 * DisposeResult built from the same menu state and the enabled flag.
 */
package profile.tv

import tv.tabmenu.TabMenuState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class DisposeEffectLambda(
    private val state: TabMenuState,
    private val enabled: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        state.setMenuExpanded(false)
        return DisposeResult(state = state, enabled = enabled)
    }
}
