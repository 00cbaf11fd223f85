/*
 * Draws a month calendar card: a header row with previous and next arrows around the month title,
 * then a seven-column grid of weekday labels followed by day cells. All state comes from the
 * CalendarEntry passed in. Taps only call the onDateSelected or onChangeMonth callbacks, so the
 * caller must build a new CalendarEntry before the selection or month changes on screen. Sizes
 * switch to tablet values through LocalDeviceType.
 */
package epg.ui

import app.compose3.StyledText
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemeLocal
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import java.time.LocalDate
import java.time.YearMonth

/**
 * Entry point; stacks the header and the grid inside a raised, rounded surface and passes the
 * callbacks down unchanged.
 */
@Composable
internal fun CalendarSection(
    calendarEntry: CalendarEntry,
    onDateSelected: (LocalDate) -> Unit,
    onChangeMonth: (YearMonth) -> Unit,
) {
    Surface(
        color = ColorSchemeLocal.LocalColors.current.dark,
        shape = LocalShapes.current.large,
        elevation = LocalNrkDimensions.current.dropShadowElevation,
    ) {
        // The width cap sets the cell size, since the grid splits this width into seven square
        // columns: at 300dp each column is about 42.9dp, and at 475dp on tablets about 67.9dp.
        Column(
            modifier = Modifier
                .widthIn(
                    max = if (LocalDeviceType.current == DeviceType.TABLET) 475.dp else 300.dp,
                ),
        ) {
            DateEntryRow(onChangeMonth, calendarEntry)
            Spacer(modifier = Modifier.height(10.dp))
            MonthNavigation(
                calendarEntry = calendarEntry,
                onDateSelected = onDateSelected,
            )
        }
    }
}

@Composable
private fun MonthNavigation(
    calendarEntry: CalendarEntry,
    onDateSelected: (LocalDate) -> Unit,
) {
    // Headers and dates share one grid, so both lists flow left to right, top to bottom, seven per
    // row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.selrilixBackground(0.dp) { dark },
    ) {
        // The weekday headers fill the first row only when days holds exactly seven entries;
        // any other count shifts every date cell that follows.
        items(calendarEntry.days) { weekday ->
            Text(
                text = weekday,
                modifier = Modifier.wrapContentHeight(),
                color = Color.Gray,
                fontSize = if (LocalDeviceType.current == DeviceType.TABLET) 25.sp else TextUnit.Unspecified,
                textAlign = TextAlign.Center,
            )
        }
        // NotADate cells are empty squares that hold a grid slot, so real dates line up under the
        // right weekday.
        items(calendarEntry.dates) { dateState ->
            when (dateState) {
                is DateState.NotADate -> Box(
                    modifier = Modifier
                        .aspectRatio(1f),
                )
                is DateState.RealDate -> Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .padding(4.dp)
                        .border(
                            width = 1.dp,
                            color = when {
                                // Only the selected date shows a 1dp circle, inset by the 4dp
                                // padding, so a 42.9dp cell leaves a circle about 34.9dp across.
                                // Clipping before clickable keeps the tap area and ripple inside
                                // that circle, and taps do nothing on dates that are not
                                // selectable.
                                dateState.isSelected -> ColorSchemeLocal.LocalColors.current.light
                                else -> Color.Transparent
                            },
                            shape = CircleShape,
                        )
                        .clip(CircleShape)
                        .clickable(enabled = dateState.isSelectable) { onDateSelected(dateState.date) },
                    contentAlignment = Alignment.Center,
                ) {
                    // Today is drawn in the light color and other dates in whiteDark30; dates that
                    // are not selectable get half alpha, so a non-selectable today uses light at
                    // 0.5.
                    Text(
                        text = dateState.displayString,
                        color = when {
                            dateState.isToday -> ColorSchemeLocal.LocalColors.current.light
                            else -> ColorSchemeLocal.LocalColors.current.whiteDark30
                        }.copy(alpha = if (dateState.isSelectable) 1.0f else .5f),
                        fontSize = if (LocalDeviceType.current == DeviceType.TABLET) 25.sp else TextUnit.Unspecified,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Header row: SpaceBetween puts the two arrow buttons at the edges and the month title between
 * them.
 */
@Composable
private fun DateEntryRow(
    onChangeMonth: (YearMonth) -> Unit,
    calendarEntry: CalendarEntry,
) {
    Row(
        modifier = Modifier
            .selrilixBackground(0.dp) { medium }
            .padding(
                vertical = when {
                    // Tablets get 12dp above and below; phones rely on the icon buttons' own
                    // height.
                    LocalDeviceType.current == DeviceType.TABLET -> 12.dp
                    else -> 0.dp
                },
            )
            .fillMaxWidth(1.0f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Requests the month in calendarEntry.previous; nothing changes on screen until the caller
        // supplies a new entry.
        IconButton(
            onClick = { onChangeMonth(calendarEntry.previous) },
            content = ActionBarComposables.CollapsedComposable,
        )
        StyledText(
            text = calendarEntry.monthAndYear,
            style = TypographyStyles.cache.current.subhead1,
            color = { whiteMedium30 },
            fontSize = if (LocalDeviceType.current == DeviceType.TABLET) 25.sp else TextUnit.Unspecified,
            textAlign = TextAlign.Center,
        )
        // Mirrors the previous button, using calendarEntry.next.
        IconButton(
            onClick = { onChangeMonth(calendarEntry.next) },
            content = ActionBarComposables.ExpandedComposable,
        )
    }
}
