/*
 * Builds the TV settings screen from the view model's UI state: a heading and description, a row
 * of action buttons, a profile button and the version text, plus the info and advanced-settings
 * password dialogs. SettingsScreenTv only wraps the navigator in a remembered lambda and passes it
 * to SettingsScreenTvContainer, which renders everything. Each button gets a fixed focus index
 * through focusRequester, and that helper records the last focused index in the shared
 * focusIndexTracker. Focus is restored from that index when the content first appears and again
 * when an info dialog closes, through SettingsDisposeEffect.
 */
package app.preferences

import app.compose3.StyledText
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.compose3.SelrilixHeading
import app.compose3.PrimaryLargeSelrilixButton
import app.focus.FocusRequesters
import app.ui.compose2.attemptFocus
import app.navigation.tv.MainScreenNavigate as SettingsNavigator
import app.platform.PlatformUtils
import app.text.htmlAnnotatedString
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.rememberFocusRequesters
import androidx.compose.ui.res.stringResource
import app.ui.system.SystemBarsEffect as TvScreenEffect
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import ui.icons.LocalNrkIcon as LocalDarkIcons
import ui.icons.NrkIcon
import ui.icons.NrkIcons
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv as SettingsNavigation
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel

/**
 * TV settings screen entry point; forwards navigation events to [navigator].
 */
@Suppress("LongMethod")
@Composable
fun SettingsScreenTv(
    navigator: SettingsNavigator,
) {
    // The lambda is remembered with navigator as its key, so the container gets the same instance
    // on each recomposition until a different navigator is passed.
    val onNavigate: (SettingsNavigation) -> Unit = remember(navigator) {
        { navigation -> navigator(navigation) }
    }
    SettingsScreenTvContainer(onNavigate = onNavigate)
}

/**
 * The opt-in is needed for combinedClickable on the version text, which handles both click and
 * long click.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@Suppress("LongMethod")
fun SettingsScreenTvContainer(
    onNavigate: (SettingsNavigation) -> Unit,
) {
    TrackScreenEffect(PlayerSource.Settings)
    val viewModel = koinViewModel<SettingsViewModel>()
    // The cast throws if the hosting activity is missing or is not a FragmentActivity; the
    // activity is only needed for the long-click device info.
    val activity = LocalActivity.current as FragmentActivity
    // Holds the info dialog to show, or null for none; it is kept outside the UI state so it
    // survives UI state updates.
    val dialogState = remember { mutableStateOf<SettingsDialogState?>(null) }
    // The items use indices 0 to 4, and index 3 exists only while the advanced settings button is
    // shown.
    val focusRequesters = rememberFocusRequesters(6, 0)

    // onResume runs on every resume, not just the first, so the UI state can be refreshed after
    // returning from other screens.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
    TvScreenEffect()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp, BackgroundColorLambda),
    ) {
        // While the flow's value is null, only the background is drawn, though an open info dialog
        // below still shows.
        val uiStateValue = viewModel.uiStateFlow.collectAsState()
        val uiState = uiStateValue.value
        uiState?.let { currentState ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SelrilixHeading(
                    text = currentState.title,
                    style = TypographyStyles.cache.current.headline,
                    maxLines = 3,
                )
                // The description string resource shown under the heading.
                Text(
                    text = htmlAnnotatedString(stringResource(R.string.settings_tv_description)),
                    modifier = Modifier.padding(vertical = LocalNrkDimensions.current.nrkMedium),
                    textAlign = TextAlign.Center,
                    style = TypographyStyles.cache.current.body,
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Clicking this item does not change the view model; it stores the state's
                    // heading dialog locally, which opens SettingsInfoDialog below.
                    SettingsItem(
                        onClick = {
                            dialogState.value = currentState.headingDialog
                        },
                        icon = NrkIcons.WifiOff,
                        text = currentState.headingText,
                        modifier = focusRequester(focusRequesters, 0),
                    )

                    SettingsItem(
                        onClick = {
                            dialogState.value = currentState.descriptionDialog
                        },
                        icon = NrkIcons.Person,
                        text = currentState.descriptionText,
                        modifier = focusRequester(focusRequesters, 1),
                    )

                    // The toggle is the only item in this row handled by the view model; the new
                    // label comes back through toggleText.
                    SettingsItem(
                        onClick = {
                            viewModel.onToggleClicked()
                        },
                        icon = NrkIcons.Settings,
                        text = currentState.toggleText,
                        modifier = focusRequester(focusRequesters, 2),
                    )

                    // When this button is hidden, index 3 is never attached, and a stored index of
                    // 3 would point focus at a requester with no node.
                    if (currentState.isAdvancedSettingsVisible) {
                        AdvancedSettingsButton(
                            onClick = {
                                onNavigate(SettingsNavigationModel.Main)
                            },
                            modifier = focusRequester(focusRequesters, 3),
                        )
                    }
                }

                Row(
                    modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkLarge),
                    horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both branches use focus index 4, so a remembered focus on this slot works
                    // whether or not the user is logged in.
                    if (currentState.isLoggedIn) {
                        SettingsItem(
                            onClick = {
                                onNavigate(currentState.profileNavigationModel)
                            },
                            icon = NrkIcons.Profile,
                            text = stringResource(R.string.settings_logout),
                            modifier = focusRequester(focusRequesters, 4),
                        )
                    } else {
                        SettingsItem(
                            onClick = {
                                onNavigate(currentState.loginNavigationModel)
                            },
                            icon = NrkIcons.Login,
                            text = "Logg p\u00e5 eller opprett profil",
                            modifier = focusRequester(focusRequesters, 4),
                        )
                    }
                }

                // The Unit key makes this run once each time the content enters composition,
                // meaning when the UI state first turns non-null, not on every state update.
                LaunchedEffect(Unit) {
                    // The tracker starts at whatever rememberFocusRequesters set and then holds
                    // the last item that gained focus, so returning to the screen refocuses that
                    // item.
                    focusRequesters.getFocusRequester(focusRequesters.focusIndexTracker.intValue)
                        .attemptFocus("SettingsFragmentAndroidTv")
                }
            }

            // The text is a child of the Box, not the Column, so it is aligned to the bottom edge
            // while the column stays centred.
            StyledText(
                text = currentState.versionText,
                modifier = Modifier
                    .padding(bottom = LocalNrkDimensions.current.nrkExtraLarge)
                    .align(Alignment.BottomCenter)
                    .combinedClickable(
                        onLongClick = { PlatformUtils.showDeviceInfo(activity) },
                        onClick = { viewModel.onVersionClicked() },
                    ),
                color = TextColorLambda,
                style = TypographyStyles.cache.current.caption1,
            )

            // The visibility comes from the view model; onDismiss and onConfirm both call back
            // into it, and the flag is read back from the next UI state.
            if (currentState.isAdvancedSettingsDialogVisible) {
                PreferenceDialog(
                    onDismiss = viewModel::dismissAdvancedSettingsPasswordDialog,
                    onConfirm = viewModel::checkAdvancedSettingsPassword,
                )
            }
        }
    }

    // For example, clicking the first item sets headingDialog here, the branch enters composition,
    // and its DisposableEffect is registered.
    val dialog = dialogState.value
    if (dialog != null) {
        // With the Unit key, switching from one non-null dialog to another keeps the same effect;
        // dispose runs only when dialogState goes back to null and the branch leaves composition,
        // or when the screen itself leaves.
        DisposableEffect(Unit) {
            SettingsDisposeEffect(viewModel, focusRequesters)
        }
        // Dismissing only clears the local state; the focus restore and the password dialog reset
        // happen in the dispose above.
        SettingsInfoDialog(
            dialog = dialog,
            onDismiss = { dialogState.value = null },
        )
    }
}

/**
 * Draws a large button with an icon and a label; the icon has no content description because the
 * label carries the meaning.
 */
@Composable
fun SettingsItem(
    onClick: () -> Unit,
    icon: NrkIcon,
    text: String,
    modifier: Modifier,
) {
    // The button passes its current content color, and both the icon tint and the text use it, so
    // they change color together on focus.
    PrimaryLargeSelrilixButton(
        modifier = modifier,
        onClick = onClick,
    ) { contentColor ->
        Icon(
            painter = icon.painter(),
            contentDescription = null,
            tint = contentColor,
        )
        Text(
            text = text,
            color = contentColor,
        )
    }
}

/**
 * Attaches the focus requester at [index] and remembers that index as the last focused item.
 */
@Composable
fun focusRequester(
    focusRequesters: FocusRequesters,
    index: Int,
): Modifier {
    // The key is only focusRequesters, so the lambda keeps the index from its first composition;
    // each call site passes a constant index, so the captured value matches.
    val onFocusChanged: (FocusState) -> Unit = remember(focusRequesters) {
        { state ->
            if (state.isFocused) {
                // Only gaining focus writes the index; losing focus leaves the last value so it
                // can be restored later.
                focusRequesters.focusIndexTracker.intValue = index
            }
        }
    }
    // Modifier order matters: the requester and the focus listener attach to the same node, so the
    // listener sees focus moved by the requester as well.
    return Modifier
        .focusRequester(focusRequesters.getFocusRequester(index))
        .onFocusChanged(onFocusChanged)
}

/**
 * Icon-only button that opens the advanced settings.
 */
@Composable
fun AdvancedSettingsButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier, which carries the focus requester, is applied to the button, not the
    // icon.
    PrimaryLargeSelrilixButton(
        modifier = modifier,
        onClick = onClick,
    ) { contentColor ->
        // Drawable resources for the dark and the light icon variant.
        Icon(
            painter = painterResource(if (LocalDarkIcons.current) R.drawable.ic_settings_action_dark else R.drawable.ic_settings_action),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = contentColor,
        )
    }
}
