package app.ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.common.NavigationModel
import app.compose3.ClickableCard
import app.epg.ui.ChildEpgState
import app.navigation.legacy.PagesNavigation
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer

/**
 * Shown when the schedule could not be loaded or holds no entries. The only way on is the front
 * page; the page reloads by itself on the next resume.
 */
@Composable
internal fun ErrorOrEmpty(onNavigate: (NavigationModel) -> Unit) {
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.child_live_empty_title), style = typography.title2)
        Text(
            text = stringResource(R.string.child_live_empty_text),
            modifier = Modifier.padding(top = dimensions.nrkExtraSmall),
            textAlign = TextAlign.Center,
            style = typography.body,
        )
        Button(
            onClick = { onNavigate(PagesNavigation.FrontpageNavigation(false)) },
            modifier = Modifier.padding(top = dimensions.nrkMedium),
        ) {
            Text(stringResource(R.string.search_error_frontpage))
        }
    }
}

/**
 * One row of schedule entries, each [ChildLivePageItemWidth] wide. Entry i carries the focus key
 * (initialFocus.first, i), so the surrounding InitialFocusContainer focuses the entry at
 * initialFocus.second; the row starts scrolled there so that entry is laid out. Entries that are
 * not playable get no click action.
 */
@Composable
internal fun ChildLivePageSuccessContent(
    state: ChildEpgState.Success,
    onNavigate: (NavigationModel) -> Unit,
    initialFocus: Pair<Int, Int>,
) {
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialFocus.second)
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = dimensions.defaultPageMargin),
            horizontalArrangement = Arrangement.spacedBy(dimensions.nrkSmall),
            modifier = Modifier.focusContentRestorer(),
        ) {
            itemsIndexed(state.items) { index, entry ->
                ClickableCard(
                    modifier = Modifier
                        .width(ChildLivePageItemWidth)
                        .focusContentIndex(Pair(initialFocus.first, index)),
                    padding = PaddingValues(0.dp),
                    shape = RoundedCornerShape(dimensions.nrkExtraSmall),
                    enabled = entry.isPlayable,
                    onClick = { onNavigate(entry.navigationModel) },
                ) { contentColor ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        NrkImage(
                            images = entry.images,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        )
                        Spacer(modifier = Modifier.height(dimensions.nrkExtraSmall))
                        Text(
                            text = entry.plannedStartTime,
                            color = contentColor,
                            style = typography.callout,
                            modifier = Modifier.padding(horizontal = dimensions.nrkExtraSmall),
                        )
                        Text(
                            text = entry.title,
                            color = contentColor,
                            style = typography.body,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(
                                start = dimensions.nrkExtraSmall,
                                end = dimensions.nrkExtraSmall,
                                bottom = dimensions.nrkExtraSmall,
                            ),
                        )
                    }
                }
            }
        }
    }
}
