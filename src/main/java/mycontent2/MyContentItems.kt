/*
 * Composables for the my-content page: a loading spinner, a signed-out prompt, a top bar, and the
 * scrolling list of profile controls, notes, errors and favourites. MyContentItems draws each
 * MyContentItem variant as one row and passes every tap or long press to a callback from the
 * caller, so these functions keep no state of their own. LoadMoreFavoritesFunction watches the
 * same LazyListState that MyContentItems scrolls and asks for more favourites once the end is in
 * view. Colours and text styles are read from composition locals, and texts from string resources.
 */
package mycontent2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose3.PrimaryLargeSelrilixButton
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import app.theme.nrkStringResource
import epg.ContextMenuModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import no.renrolor.tv.R
import ui.icons.NrkIcons

/** The page's spinner while its content loads. */
@Composable
fun LoadingIndicator() {
    // Filling the whole page keeps the spinner centred on the page instead of at its top-left
    // corner.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ColorSchemeLocal.LocalColors.current.white)
    }
}

/** Signed out: what the page holds once signed in, and the login button ([onLoginClicked]). */
@Composable
fun LoginScreen(onLoginClicked: () -> Unit) {
    // Text and button are stacked and centred both ways, and the 24 dp padding keeps long text
    // away from the screen edges.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bottom padding is the gap between the text and the button.
        Text(
            text = nrkStringResource(R.string.mycontent_login_text),
            modifier = Modifier.padding(bottom = 24.dp),
            color = ColorSchemeLocal.LocalColors.current.white,
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.title3,
        )
        // The button's look and label come from ImportantSelrilixButtonHolder.content, so only the
        // click is supplied here.
        PrimaryLargeSelrilixButton(onClick = onLoginClicked, content = ImportantSelrilixButtonHolder.content)
    }
}

/**
 * The page's title with the way to the settings ([onSettingsClick]) and to the profiles ([onProfileClick]);
 * [onBack], where given, leaves the favourites-only view.
 */
@Composable
fun MyContentTopBar(onProfileClick: () -> Unit, title: String, onBack: (() -> Unit)?, onSettingsClick: () -> Unit) {
    val colors = ColorSchemeLocal.LocalColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no back action the back text is left out and the title starts at the row's start.
        if (onBack != null) {
            Text(
                text = nrkStringResource(R.string.mycontent_back),
                modifier = Modifier.clickable(onClick = onBack).padding(end = 16.dp),
                color = colors.white,
                style = TypographyStyles.cache.current.subhead1,
            )
        }
        // weight(1f) gives the title all the room left by the other parts of the row, which pushes
        // the settings icon and the profile circle to the end.
        Text(text = title, modifier = Modifier.weight(1f), color = colors.white, style = TypographyStyles.cache.current.title2)
        // Because clickable comes after size, the tap area is the 24 dp icon only, and the 16 dp
        // end padding lies outside it.
        Image(
            painter = NrkIcons.Settings.painter(),
            contentDescription = nrkStringResource(R.string.settings_title),
            modifier = Modifier.padding(end = 16.dp).size(24.dp).clickable(onClick = onSettingsClick),
        )
        // The profile button is a plain 32 dp circle in the light colour with no content inside.
        Box(modifier = Modifier.size(32.dp).background(colors.light, CircleShape).clickable(onClick = onProfileClick))
    }
}

/** Asks for the next page of favourites ([loadMore]) when the list's last item comes into view. */
@Composable
fun LoadMoreFavoritesFunction(listState: LazyListState, loadMore: suspend () -> Unit) {
    // Keyed on listState, so the watcher restarts only when a different list state is passed, not
    // on each recomposition.
    LaunchedEffect(listState) {
        // The condition is emitted again whenever the layout changes. distinctUntilChanged and the
        // filter pass on only the switch from false to true, so loadMore runs once per arrival at
        // the end and not on every scroll frame. Because collect is sequential, a later trigger
        // waits until the current loadMore returns.
        snapshotFlow {
            val info = listState.layoutInfo
            // With 20 items, the condition is true once index 19 is visible. An empty list stays
            // false, so no load starts before there is content. With no visible items, the index
            // falls back to 0.
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { loadMore() }
    }
}

/**
 * The page's list: the profile button (switch profile, [onSwitchProfileClick]; add a child,
 * [onAddChildClick]), the favourites-only button, the empty note, an error with its retry
 * ([onRetry]) and the favourites ([onItemClick]; a long press opens the item's menu,
 * [onItemLongClick]), below the top bar's [topPadding].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyContentItems(
    items: ImmutableList<MyContentItem>,
    onSwitchProfileClick: () -> Unit,
    onAddChildClick: () -> Unit,
    onProfileClick: () -> Unit,
    onFavoritesOnlyClick: () -> Unit,
    onRetry: () -> Unit,
    onItemClick: (MyContentItem) -> Unit,
    onItemLongClick: (ContextMenuModel) -> Unit,
    listState: LazyListState,
    topPadding: Dp,
) {
    // Theme values are read once here and shared by every row below.
    val colors = ColorSchemeLocal.LocalColors.current
    val typography = TypographyStyles.cache.current
    // The top content padding makes the first row start below the top bar while rows can still
    // scroll into that space.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = topPadding, bottom = 16.dp),
    ) {
        // Keys let Compose keep each row's state across list updates. They must be unique within
        // the list, or LazyColumn throws.
        items(items, key = { it.key }) { item ->
            when (item) {
                is MyContentItem.UserProfilesButton -> Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    // Only this avatar-and-name row opens the profiles; the action texts below
                    // have clicks of their own.
                    Row(
                        modifier = Modifier.clickable(onClick = onProfileClick),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier.size(48.dp).background(colors.light, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The short name is drawn in the dark colour so it stands out on the
                            // light circle.
                            Text(text = item.shortName, color = colors.dark, style = typography.subhead1)
                        }
                        Text(text = item.name, modifier = Modifier.padding(start = 12.dp), color = colors.white, style = typography.title3)
                    }
                    // Both actions sit in one row 16 dp apart, and either one can be missing.
                    Row(modifier = Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Switching is offered only when the item allows it.
                        if (item.isProfileSwitchPossible) {
                            Text(
                                text = nrkStringResource(R.string.mycontent_switch_profile),
                                modifier = Modifier.clickable(onClick = onSwitchProfileClick),
                                color = colors.white,
                                style = typography.subhead1,
                            )
                        }
                        // Adding a child is offered only from a profile that is not a child
                        // profile.
                        if (!item.isChildProfile) {
                            Text(
                                text = nrkStringResource(R.string.mycontent_add_child_profile),
                                modifier = Modifier.clickable(onClick = onAddChildClick),
                                color = colors.white,
                                style = typography.subhead1,
                            )
                        }
                    }
                }
                // This case is compared by equality, not by type, and reads no fields. Clickable
                // comes before padding, so the 16 dp padding is part of the tap area.
                MyContentItem.UserFavoritesOnlyButtonItem -> Text(
                    text = nrkStringResource(R.string.mycontent_favorites_only),
                    modifier = Modifier.clickable(onClick = onFavoritesOnlyClick).padding(16.dp),
                    color = colors.white,
                    style = typography.subhead1,
                )
                // A fixed height gives the empty note a bounded size inside the vertically
                // scrolling list.
                MyContentItem.NoContentItem -> EmptyContent(Modifier.height(320.dp))
                is MyContentItem.Error -> Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title and message come from the item's error model.
                    Text(text = item.errorUiModel.errorTitle, color = colors.white, style = typography.title3)
                    Text(text = item.errorUiModel.errorMessage, color = colors.white, style = typography.body)
                    // Padding comes after clickable, so the 12 dp gap above the retry text is also
                    // tappable.
                    Text(
                        text = nrkStringResource(R.string.mycontent_retry),
                        modifier = Modifier.clickable(onClick = onRetry).padding(top = 12.dp),
                        color = colors.white,
                        style = typography.subhead1,
                    )
                }
                is MyContentItem.Favorite -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = { onItemClick(item) },
                            onLongClick = { onItemLongClick(item.contextMenuNavigationModel) },
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f, fill = false) lets a long title shrink and wrap so the badge
                        // keeps its room. A short title does not stretch, so the badge stays right
                        // beside it.
                        Text(text = item.title, modifier = Modifier.weight(1f, fill = false), color = colors.white, style = typography.headline)
                        // The new badge is shown only when the item flags it, and it uses the
                        // light colour to set it apart from the title.
                        if (item.hasIsNewBadge) {
                            Text(
                                text = nrkStringResource(R.string.mycontent_new_badge),
                                modifier = Modifier.padding(start = 8.dp),
                                color = colors.light,
                                style = typography.caption1,
                            )
                        }
                    }
                    // An empty subtitle adds no line, so the row has no blank gap under the title.
                    if (item.subtitle.isNotEmpty()) {
                        // The subtitle uses a dimmer white and a smaller style than the title.
                        Text(text = item.subtitle, color = colors.whiteMedium30, style = typography.footnote)
                    }
                }
            }
        }
    }
}
