/*
 * Renders one entry of a lazy list of page sections: sectionItem wrapped in a test-tagged box,
 * followed by spacing. The class holds the section lists, the list state and the click callbacks,
 * and it is invoked per item with that item's index into pages. A shared hintVisible state decides
 * whether a hint is placed on the item. ToggleStateAction and ResetFlagAction are the callbacks
 * that flip or clear that state.
 */
package app.home.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.plug.Navigable
import app.plug.SnowplowPlug
import app.section.ContentSection
import app.section.Section.NormalSection.NormalPlug
import app.section.SectionPlug
import app.theme.LocalNrkDimensions
import kotlinx.collections.immutable.ImmutableList

/** Renders a single page-section item followed by its trailing spacing. */
internal class PageSectionItem(
    private val pages: ImmutableList<ContentSection>,
    private val allPages: ImmutableList<ContentSection>,
    private val listState: LazyListState,
    private val onPageSelect: (Navigable) -> Unit,
    private val onPageOpen: (SnowplowPlug) -> Unit,
    private val onDismiss: () -> Unit,
    private val hintVisible: MutableState<Boolean>,
    private val onHintAction: (ContentSection) -> Unit,
    private val compact: Boolean,
    private val onTitleClick: (NormalPlug) -> Unit,
    private val onSubtitleClick: () -> Unit,
    private val onLeadingClick: (ContentSection) -> Unit,
    private val onTrailingClick: (ContentSection) -> Unit,
    private val onFooterClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val page = pages[index]
        Box(
            modifier = Modifier.testTag("page-section-${page.sectionId}"),
            contentAlignment = Alignment.TopStart,
        ) {
            // There is no hint while the flag is false. Otherwise the first item places the hint
            // at the top and every later item at the bottom, so index 0 gives Top and index 3
            // gives Bottom.
            val tipPlacement =
                when {
                    !hintVisible.value -> {
                        null
                    }

                    index == 0 -> {
                        PromoPosition.Top
                    }

                    else -> {
                        PromoPosition.Bottom
                    }
                }
            // Both actions are remembered keyed on the hintVisible object, so recompositions reuse
            // the same callback instances until a different state object is passed in.
            sectionItem(
                page = page,
                index = index,
                listState = listState,
                tipPosition = tipPlacement,
                onPageSelect = onPageSelect,
                onPageOpen = onPageOpen,
                onDismiss = onDismiss,
                onHintVisibleChange =
                    remember(hintVisible) {
                        ToggleStateAction(
                            flag = hintVisible,
                        )
                    },
                onHintClosed =
                    remember(hintVisible) {
                        ResetFlagAction(
                            flag = hintVisible,
                        )
                    },
                onHintAction = onHintAction,
                compact = compact,
                onTitleClick = onTitleClick,
                onSubtitleClick = onSubtitleClick,
                onLeadingClick = onLeadingClick,
                onTrailingClick = onTrailingClick,
                onFooterClick = onFooterClick,
            )
        }
        // While the hint is shown on the first item, two consecutive plugs use the grid spacing.
        val tipSpacing =
            if (hintVisible.value && index == 0 && page is SectionPlug && allPages.getOrNull(1) is SectionPlug) {
                // With the hint shown, a plug at index 0 followed by another plug in allPages gets
                // the grid spacing. When allPages has fewer than two entries, getOrNull yields
                // null, the check fails and sectionSpacing is used instead.
                LocalNrkDimensions.current.gridSpacing
            } else {
                sectionSpacing(page)
            }
        // A null spacing adds no Spacer at all.
        tipSpacing?.let { Spacer(Modifier.height(it)) }
    }
}
