/*
 * Hands the lazy list scope one item per tab. It passes the count, a null second argument, a
 * NameBasedMemberLookup built from 1 and tabs as contentType, and TabItemContent wrapped by i0.b_2
 * as the item content.
 */
package app.bottomsheet

import a0.k0_2
import android.content.Context
import app.keyhole.NameBasedMemberLookup
import tablist.TabsUiState

/**
 * LazyColumn content with one item per tab.
 */
internal class LazyListContent(
    @JvmField val tabs: Cb.b_2<TabsUiState.Tab>,
    @JvmField val labels: List<String>,
    @JvmField val icons: List<*>,
    @JvmField val colors: k0_2,
    @JvmField val onTabSelected: (Int) -> Unit,
    @JvmField val onTabFocused: (Int) -> Unit,
    @JvmField val context: Context
) : (I.I_2) -> Unit {
    override fun invoke(lazyListScope: I.I_2) {
        // The count is read from tabs on each invoke, so it follows the current tab collection.
        val size = tabs.size
        val contentType =
            NameBasedMemberLookup(
                1,
                tabs
            )

        // A fresh TabItemContent is built on every invoke and captures the tabs, labels, icons,
        // colours, both callbacks and context.
        val function =
            TabItemContent(
                tabs = tabs,
                labels = labels,
                icons = icons,
                colors = colors,
                onTabSelected = onTabSelected,
                onTabFocused = onTabFocused,
                context = context
            )
        val itemContent = i0.b_2(
            -1091073711,
            function,
            true
        )
        lazyListScope.b(
            size,
            null,
            contentType,
            itemContent
        )
    }
}
