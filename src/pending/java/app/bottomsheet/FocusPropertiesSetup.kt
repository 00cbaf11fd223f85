/*
 * Feeds two values into focusProperties on each invocation. A new FocusSelectedItem over tabs,
 * lazyListState and focusRequesters goes to a, and a MultiAction holding 1, firstFocusRequester
 * and lastFocusRequester goes to f.
 */
package app.bottomsheet

import app.pages.navigation.MultiAction
import tablist.TabsUiState

internal class FocusPropertiesSetup(
    @JvmField val tabs: Cb.b_2<TabsUiState.Tab>,
    @JvmField val lazyListState: I.L_2,
    @JvmField val focusRequesters: List<s0.D_2>,
    @JvmField val firstFocusRequester: s0.D_2,
    @JvmField val lastFocusRequester: s0.D_2
) : (s0.v_2) -> Unit {
    override fun invoke(focusProperties: s0.v_2) {
        val function = FocusSelectedItem(
            tabs = tabs,
            lazyListState = lazyListState,
            focusRequesters = focusRequesters
        )
        focusProperties.a(function)
        focusProperties.f(
            MultiAction(1, firstFocusRequester, lastFocusRequester)
        )
    }
}
