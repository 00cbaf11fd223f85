/*
 * Builds the portable "my content" screen in three layers. The outer function draws a full-size
 * background and turns login and add-child clicks into calls on a login result launcher. The
 * container gets the view model from Koin, collects its UI state, tracks the screen, refreshes on
 * resume, picks the background colours and puts the page under a top-bar scaffold. The page
 * crossfades between the loading, list, empty and login states and owns the context menu and the
 * login prompt. One LazyListState is created in the container and shared by the scaffold, the
 * load-more watcher and the list, so scrolling, the top bar and paging stay in step.
 */
package mycontent2

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import no.renrolor.innlogging.androidservice.activityresult.addChildProfile
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import kotlinx.coroutines.launch
import no.renrolor.innlogging.androidservice.activityresult.login
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationModel
import no.renrolor.tv.R
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.theme.nrkStringResource
import ui.icons.LocalNrkIcon
import app.ui.compose.LaunchedEffectWithLifecycle
import utils.TopBarScaffold
import navigation.Destination
import epg.ContextMenuModel
import app.mycontent.contextmenu.FavoriteContextMenu
import app.login4.LoginScreenContent
import selrilix.SelrilixService
import selrilix.override.DefaultSelrilixColorsOverride
import app.analytics.tracking.TrackScreenEffect as TrackScreen
import app.analytics.tracking.PlayerSource as TrackedScreen
import login.launcher.rememberLoginResultLauncher

/**
 * Shown for the empty-favourites state: a 40 dp icon over a title line and a centred hint line,
 * all centred in the space the modifier allows. The boolean icon composition local decides which
 * of the two drawables is used.
 */
@Composable
fun EmptyContent(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(
                    id = if (LocalNrkIcon.current) {
                        R.drawable.empty_watchlist_emptystate_secondaryui
                    } else {
                        R.drawable.empty_watchlist_emptystate
                    },
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            // The 20 dp top and 8 dp bottom padding separate the title from the icon above and the
            // hint below.
            Text(
                text = nrkStringResource(R.string.empty_favorites_not_saved),
                modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
                style = TypographyStyles.cache.current.title3,
            )
            Text(
                text = nrkStringResource(R.string.empty_favorites_read_more_at),
                modifier = Modifier.padding(start = 35.dp, end = 35.dp),
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.body,
            )
        }
    }
}

/**
 * The scale argument is the top padding that the container's scaffold passes in, so content starts
 * below the top bar. Besides the state content, this composable keeps two pieces of saved UI
 * state: the context menu target and whether the login prompt is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyContentPage(
    scale: Dp,
    viewModel: MyContentViewModel,
    onNavigate: (destination: Destination) -> Unit,
    pageState: MyContentPageState,
    listState: LazyListState,
    onNavigateWithNavOptions: (destination: NavigationModel, options: NavOptions) -> Unit,
    onLoginClicked: () -> Unit,
    onAddChildClick: () -> Unit,
) {
    // A non-null value opens FavoriteContextMenu for that item. It is set by the list's menu
    // callback and cleared when the menu is dismissed, and it is kept across recreation by
    // rememberSaveable.
    var model by rememberSaveable {
        mutableStateOf<ContextMenuModel?>(null)
    }

    // Fails fast when the composable is not hosted in an Activity, because the context menu's
    // error toasts are shown on it.
    val activity = requireNotNull(LocalActivity.current)

    // Skipping the partial state makes show() open the sheet fully expanded. The state is created
    // outside Crossfade so the sheet further down can use it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Set to true by the list's login callback and back to false when the dialog or sheet is
    // dismissed. It is saved, so the prompt reappears after recreation.
    var loginVisible by rememberSaveable {
        mutableStateOf(false)
    }

    // Each state change animates between the old and new branch. Branches that hold state, such as
    // the scope and effects below, are recreated when their state is entered again.
    Crossfade(targetState = pageState, label = "CrossFadeMyContentPageState") { state ->
        when (state) {
            is MyContentPageState.Loading -> LoadingIndicator()
            is MyContentPageState.MyContentList -> {
                // The scope belongs to the list branch, so a pending sheet animation is cancelled
                // if the page leaves this state.
                val coroutineScope = rememberCoroutineScope()

                // Callbacks in order: open login prompt, add child, open profile, toggle
                // favourites-only, refresh, item click, open context menu (sets model). Then the
                // shared list state and the top padding.
                MyContentItems(
                    state.items,
                    {
                        // Visibility is set first so the prompt enters composition. show()
                        // suspends while it animates, so it runs in the coroutine.
                        loginVisible = true
                        coroutineScope.launch { sheetState.show() }
                    },
                    onAddChildClick,
                    { viewModel.openProfile(onNavigate) },
                    viewModel::toggleFavoritesOnly,
                    { viewModel.refresh() },
                    { item -> viewModel.onItemClicked(item, onNavigate) },
                    { model = it },
                    listState,
                    scale,
                )

                // Back leaves the favorites-only filter while it is active
                BackHandler(state.favoritesOnly) {
                    // Same toggle as the top bar uses, so pressing back switches the filter off
                    // again.
                    viewModel.toggleFavoritesOnly()
                }

                model?.let {
                    // Any change made from the menu clears the model, which closes the menu, and
                    // reloads the content, back at the top when the menu asks for it.
                    FavoriteContextMenu(
                        it,
                        onDismiss = { scrollToTop ->
                            model = null
                            viewModel.loadMyContent(scrollToTop)
                        },
                        makeToast = {
                            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                        },
                    )
                }

                // Keyed on Unit, so it does not restart on recomposition. false keeps the current
                // scroll position, matching the scrollToTop flag the menu passes.
                LaunchedEffectWithLifecycle(Unit) {
                    viewModel.loadMyContent(false)
                }
            }

            is MyContentPageState.EmptyFavorites -> EmptyContent(Modifier)
            is MyContentPageState.Login -> LoginScreen(onLoginClicked = onLoginClicked)
        }
    }

    // The prompt is outside Crossfade, so it stays open while pageState changes underneath it.
    if (loginVisible) {
        // An exhaustive when over the enum, so adding a DeviceType entry will not compile until it
        // is mapped here. Both mobile and TV use the bottom sheet.
        val isTablet = when (LocalDeviceType.current) {
            DeviceType.MOBILE -> false
            DeviceType.TABLET -> true
            DeviceType.TV -> false
        }
        // Tablets show the login prompt as a dialog, other devices as a bottom sheet
        if (isTablet) {
            // Turning off the platform default width lets wrapContentSize size the dialog to its
            // content instead of a fixed platform width.
            Dialog(
                onDismissRequest = { loginVisible = false },
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                // Both prompt variants get the same login content from Koin and the same
                // front-page user-profiles navigation model; only the modifier differs. Here it is
                // clipped, given a background and padded, with extra space at the bottom.
                val loginScreenContent: LoginScreenContent = koinInject()
                loginScreenContent.Content(
                    onNavigateWithNavOptions,
                    UserProfilesNavigationModelPortable(PageNavigationModel.Frontpage()),
                    Modifier
                        .wrapContentSize()
                        .clip(LocalShapes.current.medium)
                        .selrilixBackground(0.dp) { medium }
                        .padding(
                            start = LocalNrkDimensions.current.nrkMedium,
                            top = LocalNrkDimensions.current.nrkMedium,
                            end = LocalNrkDimensions.current.nrkMedium,
                            bottom = LocalNrkDimensions.current.nrkLarge,
                        ),
                )
            }
        } else {
            // With no drag handle and only bottom insets applied, the sheet's top edge sits
            // directly against the login content.
            ModalBottomSheet(
                onDismissRequest = { loginVisible = false },
                sheetState = sheetState,
                shape = LocalShapes.current.extraLarge,
                containerColor = ColorSchemeLocal.LocalColors.current.medium,
                contentColor = ColorSchemeLocal.LocalColors.current.white,
                dragHandle = null,
                contentWindowInsets = { BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom) },
            ) {
                val loginScreenContent: LoginScreenContent = koinInject()
                loginScreenContent.Content(
                    onNavigateWithNavOptions,
                    UserProfilesNavigationModelPortable(PageNavigationModel.Frontpage()),
                    Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Connects the view model to the page and top bar. The default Koin view model keeps one instance
 * per owner, so the state collected here and the one passed to MyContentPage are the same.
 */
@Composable
fun MyContentScreenContainer(
    onNavigate: (destination: Destination) -> Unit,
    onNavigateWithNavOptions: (destination: NavigationModel, options: NavOptions) -> Unit,
    onLoginClicked: () -> Unit,
    onAddChildClick: () -> Unit,
    viewModel: MyContentViewModel = koinViewModel(),
) {
    val selrilixService: SelrilixService = koinInject()

    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.onActivityResult(it) }

    TrackScreen(TrackedScreen.MyContent)

    // Runs on every resume, including the first, so content changed on other screens is picked up
    // on return.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh()
    }

    // Collection pauses below the STARTED lifecycle state, so the page does not recompose in the
    // background.
    val pageState by viewModel.uiState.collectAsStateWithLifecycle()

    // Every state except a list with a selrilixUrl falls back to the default colour override.
    when (pageState) {
        is MyContentPageState.EmptyFavorites, is MyContentPageState.Loading, is MyContentPageState.Login -> {
            DefaultSelrilixColorsOverride()
        }
        is MyContentPageState.MyContentList -> {
            // pageState is a delegated property, so the compiler cannot smart-cast it and an
            // explicit cast is needed.
            val contentList: MyContentPageState.MyContentList = pageState as MyContentPageState.MyContentList
            if (contentList.selrilixUrl != null) {
                // Keyed on the URL, so the colours are set again when it changes. The effect only
                // runs while the screen is resumed.
                LaunchedEffectWithLifecycle(
                    contentList.selrilixUrl,
                    minState = Lifecycle.State.RESUMED
                ) {
                    selrilixService.setSelrilixBasedOnContent(
                        contentList.selrilixUrl,
                        false,
                    )
                }
            } else {
                DefaultSelrilixColorsOverride()
            }
        }
    }

    // Created once here so the scaffold, the load-more watcher and the list all use the same
    // scroll position.
    val listState = rememberLazyListState()

    // Gets the shared list state and the view model's loadMoreFavorites to fetch further
    // favourites as the list scrolls.
    LoadMoreFavoritesFunction(listState, viewModel::loadMoreFavorites)

    TopBarScaffold(
        topBar = {
            MyContentTopBar(
                { onNavigate(Destination.Profile) },
                pageState.title,
                if (pageState.canToggleFavorites) viewModel::toggleFavoritesOnly else null,
                { onNavigate(Destination.Settings) },
            )
        },
        listState = listState,
    ) { topPadding ->
        MyContentPage(
            topPadding,
            viewModel,
            onNavigate,
            pageState,
            listState,
            onNavigateWithNavOptions,
            onLoginClicked,
            onAddChildClick
        )
    }
}

/**
 * Entry point for the portable screen. Its navigation takes NavigationModel values, so the
 * container's Destination callbacks are adapted below.
 */
@Composable
fun MyContentScreenPortable(
    onNavigate: (destination: NavigationModel) -> Unit,
    onNavigateWithNavOptions: (destination: NavigationModel, options: NavOptions) -> Unit,
) {
    // The launcher sends login results back through onNavigateWithNavOptions and is also used for
    // adding a child profile.
    val launcher = rememberLoginResultLauncher(onNavigateWithNavOptions, true)

    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // Puts the themed background behind the whole container, so the colour overrides chosen in the
    // container show edge to edge.
    Box(
        modifier = Modifier.fillMaxSize().selrilixBackground(0.dp) { medium },
        contentAlignment = Alignment.TopStart
    ) {
        MyContentScreenContainer(
            onNavigate = { destination -> onNavigate(destination.navigationModel) },
            onNavigateWithNavOptions = onNavigateWithNavOptions,
            onLoginClicked = {
                coroutineScope.launch {
                    // login suspends, so it runs in the scope of this composable and is cancelled
                    // if the screen leaves composition.
                    launcher.login(context)
                }
            },
            onAddChildClick = {
                launcher.addChildProfile()
            },
        )
    }
}
