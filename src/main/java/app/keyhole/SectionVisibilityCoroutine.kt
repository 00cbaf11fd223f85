/*
 * Expands the tab menu once the scroll fraction reaches 0.5 and collapses it below that, so 0.5
 * expands and 0.49 collapses.
 */
package app.keyhole

import androidx.compose.runtime.State
import tv.tabmenu.TabMenuState

internal fun SectionVisibilityCoroutine(
	viewModel: TabMenuState,
	scrollFraction: State<Float>,
) {
	val scrollValue = scrollFraction.value
	if (scrollValue < 0.5f) {
		viewModel.setMenuExpanded(false)
	} else {
		viewModel.setMenuExpanded(true)
	}
}
