/*
 * Places the measured tabs left to right with a separator in each gap, recording each tab's bounds
 * in Dp, and then subcomposes the indicator at the full row size. The indicator is composed during
 * placement because the tab positions it receives exist only once the tabs have been placed.
 */
package app.profiles.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.util.fastForEach
import tv.tabmenu.TabMenuState

class TabsPlacementBlock(
    val tabMeasurables: List<Placeable>,
    val measureScope: SubcomposeMeasureScope,
    val separatorMeasurables: List<Placeable>,
    val spacing: Int,
    val indicatorContent: @Composable TabIndicatorScope.() -> Unit,
    val selectedTab: MutableState<Boolean>,
    val indicatorWidth: Int,
    val indicatorHeight: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(params: Placeable.PlacementScope) {
        val tabPositions = ArrayList<DpRect>()
        // x holds the left edge of the next tab, in pixels.
        var x = 0
        with(params) {
            tabMeasurables.forEachIndexed { index, placeable ->
                placeable.placeRelative(x, 0)
                tabPositions.add(
                    with(measureScope) {
                        DpRect(
                            left = x.toDp(),
                            right = (placeable.width + x).toDp(),
                            top = 0.toDp(),
                            bottom = placeable.height.toDp()
                        )
                    }
                )
                val tabEnd = x + placeable.width
                // No separator follows the last tab, and separatorMeasurables must hold one entry
                // for each gap.
                if (tabMeasurables.lastIndex != index) {
                    separatorMeasurables[index].placeRelative(tabEnd, 0)
                }
                // Example: a 100 px tab placed at x = 0 with spacing 2 ends at 100. Its separator
                // sits at 100, and the next tab starts at 102.
                x = tabEnd + spacing
            }

            // The indicator spans the whole row and gets the measured tab bounds
            measureScope.subcompose(TabRowSlot.Indicator) {
                TabIndicatorSlot(indicatorContent, tabPositions, selectedTab)
            }.fastForEach {
                // Fixed constraints make the indicator exactly the row size that TabsMeasurePolicy
                // measured, and it is placed at the row's origin.
                it.measure(Constraints.fixed(indicatorWidth, indicatorHeight)).placeRelative(0, 0)
            }
        }
    }
}
