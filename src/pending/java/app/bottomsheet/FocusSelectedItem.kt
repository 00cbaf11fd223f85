/*
 * Moves focus to the requester of the selected tab. It finds the first selected tab, uses that
 * index when lazyListState.j().i() lists it and lazyListState.h() otherwise, then calls b with
 * keyEvent.a().
 */
package app.bottomsheet

import tablist.TabsUiState

internal class FocusSelectedItem(
    @JvmField val tabs: Cb.b_2<TabsUiState.Tab>,
    @JvmField val lazyListState: I.L_2,
    @JvmField val focusRequesters: List<s0.D_2>
) : (s0.f_2) -> Unit {
    override fun invoke(keyEvent: s0.f_2) {
        // Index of the first selected tab, 0 when none is selected
        var selectedIndex = 0
        var index = 0
        for (tab in tabs) {
            if (tab.isSelected) {
                selectedIndex = index
                break
            }
            index++
        }

        val visibleItem = lazyListState.j().i().firstOrNull { it.index == selectedIndex }
        // For example, a selectedIndex of 5 that is missing from the list, with h() returning 2,
        // targets requester 2.
        val targetIndex = visibleItem?.index ?: lazyListState.h()
        // getOrNull turns an out-of-range target into null, so nothing is called.
        val requester = focusRequesters.getOrNull(targetIndex)
        if (requester != null) {
            requester.b(keyEvent.a())
        }
    }
}
