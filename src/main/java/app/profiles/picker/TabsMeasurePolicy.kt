/*
 * Measures a tab row in one subcompose pass: the tabs come first, then one separator for each gap,
 * all laid side by side at the height of the tallest tab. Its invoke matches the measure lambda
 * shape (SubcomposeMeasureScope, Constraints) -> MeasureResult. It hands the measured pieces, the
 * shared selectedTabState and the indicator content to TabsPlacementBlock, which places them.
 */
package app.profiles.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastMap
import androidx.compose.ui.util.fastMaxOfOrNull
import androidx.compose.ui.util.fastSumBy
import tv.tabmenu.TabMenuState

class TabsMeasurePolicy(
    val selectedTabState: MutableState<Boolean>,
    val tabContent: @Composable TabRowScope.() -> Unit,
    val indicatorContent: @Composable TabIndicatorScope.() -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val tabMeasurables = scope.subcompose(TabRowSlot.Tabs) {
            TabsSlotContent(selectedTabState, tabContent)
        }
        val tabPlaceables = tabMeasurables.fastMap {
            // The minimum size is cleared so that each tab keeps its own width instead of being
            // stretched to the row's minimum.
            it.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }

        // One separator between each pair of neighbouring tabs
        val separatorCount = tabMeasurables.size - 1
        val separatorPlaceables = scope.subcompose(TabRowSlot.Separator) {
            repeat(separatorCount) { TabSeparator() }
        }.fastMap {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }
        // All separators are taken to share the first separator's width, which is 0 when there are
        // none.
        val separatorWidth = separatorPlaceables.firstOrNull()?.width ?: 0

        // Example: five 100 px tabs with 2 px separators give 4 × 2 + 500 = 508. With no tabs the
        // count is -1, repeat does nothing, and both width and height come out as 0.
        val width = separatorCount * separatorWidth + tabPlaceables.fastSumBy { it.width }
        val height = tabPlaceables.fastMaxOfOrNull { it.height } ?: 0
        return scope.layout(
            width,
            height,
            emptyMap(),
            TabsPlacementBlock(
                tabPlaceables,
                scope,
                separatorPlaceables,
                separatorWidth,
                indicatorContent,
                selectedTabState,
                width,
                height
            )
        )
    }
}
