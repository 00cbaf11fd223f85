package app.bottomsheet

import kotlinx.collections.immutable.ImmutableList

import androidx.compose.runtime.MutableState
import android.content.Context
import app.keyhole.NameBasedMemberLookup
import tablist.TabsUiState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.lazy.LazyListScope

/**
 * LazyColumn content with one item per tab.
 */
internal class LazyListContent(
    @JvmField val tabs: ImmutableList<TabsUiState.Tab>,
    @JvmField val labels: List<String>,
    @JvmField val icons: List<*>,
    @JvmField val colors: MutableState,
    @JvmField val onTabSelected: (Int) -> Unit,
    @JvmField val onTabFocused: (Int) -> Unit,
    @JvmField val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // One item is produced per tab, so labels, icons and focusRequesters are expected to have
        // at least this many entries.
        val size = tabs.size
        val contentType =
            NameBasedMemberLookup(
                1,
                tabs
            )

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
        // The item lambda is wrapped once with a fixed key so the list can reuse it across
        // recompositions.
        val itemContent = ComposableLambda(
            -1091073711,
            function,
            true
        )
        lazyListScope.items(
            size,
            null,
            contentType,
            itemContent
        )
    }
}
