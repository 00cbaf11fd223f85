package app.profiles.picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

/**
 * Lays the tabs out in one row with a separator between neighbours, and puts the indicator over
 * the whole row with the measured tab bounds.
 */
@Composable
fun TabMenuRow(
    modifier: Modifier,
    indicator: @Composable TabIndicatorScope.() -> Unit,
    tabs: @Composable TabRowScope.() -> Unit,
) {
    // Whether focus is anywhere inside the row; tabs and indicator read it through their scopes.
    val rowFocus = remember { mutableStateOf(false) }
    val measurePolicy = remember(rowFocus, tabs, indicator) { TabsMeasurePolicy(rowFocus, tabs, indicator) }
    SubcomposeLayout(modifier.onFocusChanged { rowFocus.value = it.hasFocus }, measurePolicy)
}

/** The three subcomposition slots of [TabMenuRow]. */
enum class TabRowSlot { Tabs, Separator, Indicator }

/** Receiver of the tabs of a [TabMenuRow]. */
class TabRowScope(val hasFocus: Boolean)

/** Receiver of the indicator of a [TabMenuRow]: the bounds of each tab in row order. */
class TabIndicatorScope(val tabPositions: List<DpRect>, val hasFocus: Boolean)

@Composable
fun TabsSlotContent(rowFocus: MutableState<Boolean>, content: @Composable TabRowScope.() -> Unit) {
    val scope = remember(rowFocus.value) { TabRowScope(rowFocus.value) }
    scope.content()
}

@Composable
fun TabIndicatorSlot(
    content: @Composable TabIndicatorScope.() -> Unit,
    tabPositions: List<DpRect>,
    rowFocus: MutableState<Boolean>,
) {
    TabIndicatorScope(tabPositions, rowFocus.value).content()
}

/** Empty gap between two neighbouring tabs. */
@Composable
fun TabSeparator() {
    Spacer(Modifier.width(8.dp))
}
