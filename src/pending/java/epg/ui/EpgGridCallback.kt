/*
 * Shows a date picker dialog as a horizontally paged calendar built over 93 days, with one page
 * for each element of that calendar. EpgDateSelectDialog registers the dialog with the
 * DialogCoordinator and supplies a large and a small body. Both bodies render EpgGridCallback and
 * differ only in their dismiss action and compact flag. EpgGridCallback builds the calendar once
 * and moves the pager from two arrow buttons and a date action button. It lays out each page as a
 * grid of day labels followed by day cells, and tapping an enabled cell passes that cell's date to
 * onDateSelect.
 */
package epg.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.Medium
import androidx.compose.ui.text.font.FontWeight.Companion.Regular
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.time.LocalDate

@Composable
fun EpgDateSelectDialog(
    onDateSelect: (date: LocalDate?) -> Unit,
    dialogCoordinator: DialogCoordinator,
) {
    // The content lambda receives the dialog state and a close action from the coordinator; the
    // coordinator's state flow is collected here to learn whether the large layout is in use.
    dialogCoordinator.DialogDestination(
        { dialogState, onClose ->
            SplitDialogLayout(
                rememberDialogSplitHandle(),
                hasLargeDialog = dialogCoordinator.state.collectAsState().value.isLarge,
                dialogState = dialogState.value,
                onDismissRequest = onClose,
            ) {
                // The large body closes through onClose and is compact only when the coordinator
                // reports it is blocked by the Compact window size class. The small body's dismiss
                // action asks the coordinator for the large dialog instead of closing, and it is
                // always compact.
                DialogBody(
                    large = {
                        EpgGridCallback(
                            onClose,
                            onDateSelect,
                            dialogCoordinator.state.collectAsState().value.blockedOrNull?.blockedBy == WindowSizeClass.Compact,
                        )
                    },
                    small = {
                        EpgGridCallback(
                            dialogCoordinator::notifyRequestLargeDialog,
                            onDateSelect,
                            true,
                        )
                    },
                )
            }
        },
        null,
        "DateSelectDialog",
    )
}

/**
 * Renders the title row and the paged month grid; closeCallback receives the tapped date and is
 * not invoked on dismiss.
 */
@Composable
private fun EpgGridCallback(
    onDismissRequest: () -> Unit,
    closeCallback: (date: LocalDate?) -> Unit,
    compact: Boolean,
) {
    val size = LocalConfiguration.current.screenWidthDp.dp
    // Picks the grid's column count from the screen width unless compact forces 3. For example, a
    // non-compact 900dp screen fails the 700dp test and passes the 1000dp test, so it gets 6
    // columns; 1300dp and wider get 8.
    val columnCount =
        when {
            compact -> 3
            size < 700.dp -> 5
            size < 1000.dp -> 6
            size < 1300.dp -> 7
            else -> 8
        }

    // composition locals must be read outside of remember's calculation
    val backend = LocalMobile3PartyBackend.current
    val calendarEntry =
        remember {
            // remember has no keys, so the calendar is built once while this composable stays in
            // composition, and a later change of backend does not rebuild it.
            EpgCalendarSystemMobile(backend).initializeState(days = 93)
        }

    val coroutineScope = rememberCoroutineScope()
    // The page count is passed as a function reference, so the pager reads the calendar's size
    // when it needs it.
    val pagerState = rememberPagerState(pageCount = calendarEntry::size)

    DialogTitleRow(
        onDismissRequest = onDismissRequest,
        actions = {
            Button(
                {
                    coroutineScope.launch {
                        // Scrolling runs in the remembered scope because animateScrollToPage
                        // suspends; the previous button targets the current page minus one.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                },
            ) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft) }

            Text(calendarEntry.monthAndYear(pagerState.currentPage))

            Button(
                {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
            ) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight) }

            Divider(vertical = true)

            DefaultActionButton(
                onConfirm = { scrollDate ->
                    coroutineScope.launch {
                        // The date confirmed in the action button is turned into a page index by
                        // the calendar, and the pager animates to that page.
                        pagerState.animateScrollToPage(calendarEntry.indexOfDate(scrollDate))
                    }
                },
                selectionMode = SelectionMode.Date,
                key = lazy { pagerState.currentPage },
            )
        },
    )

    // Each page index doubles as the index into the calendar, so page n shows calendarEntry[n].
    HorizontalPager(
        pagerState,
        contentPadding = PaddingValues(horizontal = 3.dp),
        pageSpacing = 0.dp,
    ) { month ->
        val entry = calendarEntry[month]
        LazyVerticalGrid(
            GridCells.Fixed(columnCount),
            contentPadding = PaddingValues(4.dp),
        ) {
            // The day labels go into the same fixed-column grid ahead of the dates, so they take
            // its leading cells as 24dp header items.
            items(entry.days) { day ->
                Box(Modifier.height(24.dp), contentAlignment = Alignment.Center) {
                    Text(day, fontWeight = FontWeight.Medium)
                }
            }

            // Each date cell is 44dp tall, animates on placement, and centres an inner row that
            // fills 75% of the cell.
            items(entry.dates) { date ->
                Box(Modifier.animateItem().height(44.dp), contentAlignment = Alignment.Center) {
                    Row(
                        Modifier
                            .fillMaxSize(fraction = .75f)
                            .clickable(date.enabled) { closeCallback(date.date) }
                            .border(
                                width = 1.dp,
                                color =
                                    when {
                                        // Selected takes precedence over disabled for the border
                                        // colour; a disabled date gets a quarter-alpha onSurface
                                        // border, and any other date gets the outline colour.
                                        date.selected -> colorScheme.onSurface
                                        date.disabled ->
                                            colorScheme.onSurface.copy(
                                                alpha = .25f,
                                            )

                                        else -> colorScheme.outline
                                    },
                                shape = RoundedCornerShape(8.dp),
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The selected date's number is drawn in Medium weight, and every other
                        // date's number in Regular.
                        Text(
                            date.day,
                            fontWeight = if (date.selected) Medium else Regular,
                        )
                    }
                }
            }
        }
    }
}
