/*
 * Renders one row of the page list: SectionsScreen for the section at the given index, then an
 * optional gap below it. The row whose index equals focusedIndex.first gets a focusRequester
 * modifier through conditional, so focus can be requested on that section. Whether the grid is
 * scrolling is passed down as an idle flag, and the gap height is picked from the section's type
 * using LocalSpacing.
 */
package app.keyhole

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import app.plug.Navigable
import app.plug.SnowplowPlug
import app.section.ActionSection
import app.section.CompactSection
import app.section.FlushSection
import app.section.LayoutSection
import app.section.UnspacedSection
import app.theme.LocalSpacing
import app.ui.modifier.conditional
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.SimpleLinkDto

class PageSectionsContent(
        private val sectionList: List<LayoutSection>,
        private val gridState: LazyListState,
        private val onNavigableClick: (Navigable) -> Unit,
        private val onPlugClick: (SnowplowPlug) -> Unit,
        private val onLinkClick: (SimpleLinkDto) -> Unit,
        private val onPrimaryAction: () -> Unit,
        private val onItemAction: (ActionSection.Item.Action) -> Unit,
        private val onSecondaryAction: () -> Unit,
        private val focusedIndex: Pair<Int, Int>,
        private val sections: ImmutableList<LayoutSection>,
        private val focusRequester: FocusRequester,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val section = sectionList[index]
        // isIdle is true only while gridState reports no scroll in progress.
        val isIdle = !gridState.isScrollInProgress
        val modifier = Modifier.testTag("page-section-${section.id}")
        // Only the row part of focusedIndex is used here; its second value is ignored.
        val focused = index == focusedIndex.first
        // remember keeps one FocusRequestAction for this item across recompositions, bound to the
        // focusRequester seen on first composition.
        val focusAction = remember { FocusRequestAction(focusRequester) }
        // The test tag holds the section id, and conditional receives the focused flag along with
        // the action that builds the focusRequester modifier.
        SectionsScreen(
                section,
                index,
                isIdle,
                onNavigableClick,
                onPlugClick,
                onLinkClick,
                onPrimaryAction,
                onItemAction,
                onSecondaryAction,
                modifier.conditional(focused, focusAction),
        )
        // Space below the section; some section types get none.
        val spacing =
                when (section) {
                    is CompactSection -> LocalSpacing.current.compactSectionGap
                    is UnspacedSection,
                    is FlushSection -> null
                    else -> LocalSpacing.current.sectionGap
                }
        // The last section gets no gap: with 3 sections, indices 0 and 1 get a Spacer and index 2
        // does not. The bound is read from sections, not sectionList.
        if (spacing != null && index != sections.lastIndex) {
            Spacer(Modifier.height(spacing))
        }
    }
}
