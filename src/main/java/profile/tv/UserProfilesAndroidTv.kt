/*
 * Draws the Android TV profile picker. It shows a horizontally scrolling row of profile cards
 * above a centred row of action buttons, both inside the app theme. UserProfilesContent passes the
 * ProfilesUiModel and callbacks to ProfileRow and to ProfileActionButtonsRow. ProfileRow sets the
 * initial focus and scroll position. ProfileActionButtonsRow maps each action button to a
 * composable and shows or hides the tip bubble drawn by showLoadingIndicator. The bubble's
 * visibility is local state driven by two effects, one keyed on the button list and one on the tab
 * menu overlay's dismissed state, and both effects call setAgeRestrictionTextBubbleShown when they
 * hide it.
 */
package profile.tv

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import app.ui.focus.initialFocusModifier
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import feature.login.profile.Profile
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R
import tv.tabmenu.TabMenuState
import app.ui.compose.BubbleArrangement
import ui.icons.NrkIcon
import ui.icons.NrkIcons
import app.compose3.PrimaryLargeSelrilixButton
import feature.login.profile.UserProfileActionButton
import profile.tv.ProfileComposables
import feature.login.profile.ProfilesUiModel
import app.ui.compose.TipBubble
import app.ui.compose.InitialFocusContainer
import modifiers.conditional
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import kotlin.math.sqrt

/**
 * Draws the tip bubble in the light colour, with a bottom-centre arrow and the shared text content
 * from ProfileComposables. The arrow height stays in dp, while its width is computed in pixels and
 * converted back to dp.
 */
@Composable
internal fun showLoadingIndicator(modifier: Modifier = Modifier) {
    // The bubble arrow is as high as the gap between the two spacings and a third wider than it is high
    val smallPadding = LocalNrkDimensions.current.nrkSmall - LocalNrkDimensions.current.nrkExtraSmall
    val textLength = with(LocalDensity.current) { smallPadding.toPx() }
    // The square root of the square is the absolute pixel gap, so the width is that gap times 4/3.
    // For example, a 6 dp gap gives a 6 dp high, 8 dp wide arrow after converting back to dp
    // below.
    val textWidth = sqrt(textLength * textLength) * 1.33333333f
    TipBubble(
        color = ColorSchemeLocal.LocalColors.current.light,
        shape = LocalShapes.current.medium,
        tipSize = DpSize(with(LocalDensity.current) { textWidth.toDp() }, smallPadding),
        tipArrangement = BubbleArrangement.BottomCenter,
        modifier = Modifier,
        content = ProfileComposables.textLambda,
    )
}

// region UserProfilesContent
@Composable
internal fun UserProfilesContent(
    profileUiModel: ProfilesUiModel,
    profileSelected: (Profile) -> Unit,
    onProfileFocused: (Profile) -> Unit,
    actionButtonClick: (UserProfileActionButton) -> Unit,
    modifier: Modifier = Modifier,
    setAgeRestrictionTextBubbleShown: () -> Unit,
    enabled: Boolean,
) {
    // Both rows receive the same model, so the focus index, profile count and button list come
    // from one source.
    ColorSchemeLocal.ThemedAppContent {
        Column {
            ProfileRow(
                modifier = Modifier,
                profileUiModel = profileUiModel,
                onProfileClick = profileSelected,
                onProfileFocused = onProfileFocused,
            )
            ProfileActionButtonsRow(
                modifier = Modifier,
                profileUiModel = profileUiModel,
                actionButtonClick = actionButtonClick,
                setAgeRestrictionTextBubbleShown = setAgeRestrictionTextBubbleShown,
                enabled = enabled,
            )
        }
    }
}
// endregion

// region ProfileRow
@Composable
internal fun ProfileRow(
    modifier: Modifier,
    profileUiModel: ProfilesUiModel,
    onProfileClick: (Profile) -> Unit,
    onProfileFocused: (Profile) -> Unit,
) {
    // Initial focus is given as row 0 and the model's initialFocusIndex. Each card registers
    // through initialFocusModifier with the same row 0 and its own list index. focusRestorer on
    // the row returns focus to the last focused card when focus comes back into the row.
    InitialFocusContainer(
        initialFocus = Pair(0, profileUiModel.initialFocusIndex),
        content = {
            val scrollState = rememberLazyListState()
            val restorer = modifier.focusRestorer()
            LazyRow(
                modifier = restorer,
                state = scrollState,
                contentPadding = PaddingValues(horizontal = 100.dp),
            ) {
                // Each card's callbacks close over their own profile, so clicks and focus report
                // that profile rather than an index.
                itemsIndexed(profileUiModel.profiles) { index, profile ->
                    UserProfileAndroidTv(
                        profile = profile,
                        onProfileClick = { onProfileClick(profile) },
                        onProfileFocused = { onProfileFocused(profile) },
                        modifier = initialFocusModifier(0, index, Modifier),
                    )
                }
            }
            LaunchedEffect(Unit) {
                // Runs once, on first composition. A lazy row composes only the items near the
                // viewport, so scrolling to the initial index first makes sure that card is
                // composed. A null index leaves the row at its start.
                profileUiModel.initialFocusIndex?.let { index -> scrollState.scrollToItem(index) }
            }
        },
    )
}
// endregion

@Composable
internal fun ProfileActionButtonsRow(
    modifier: Modifier,
    profileUiModel: ProfilesUiModel,
    actionButtonClick: (UserProfileActionButton) -> Unit,
    setAgeRestrictionTextBubbleShown: () -> Unit,
    enabled: Boolean,
) {
    // The tab menu state is injected by Koin. Its dismissed flow is collected only while the
    // lifecycle is at least started, and each change restarts the bubble effect below.
    val tabMenuState: TabMenuState = koinInject()
    val tabMenuClosed by tabMenuState.overlayDismissedState.collectAsStateWithLifecycle()

    // With no buttons, nothing is drawn and neither bubble effect is started.
    if (profileUiModel.userProfileActionButtons.isEmpty()) return

    // Width in dp given to the text buttons when the active profile is super branding, at 40 dp
    // per profile. For example, three profiles give 120 dp wide buttons.
    val betaColor = profileUiModel.profiles.size * 40

    // Whether the tip bubble is visible. Only the two effects and the edit button's focus handler
    // write it.
    var betaRectangle by remember { mutableStateOf(false) }
    // Holds the edit button's x position in root coordinates, rewritten each time that button is
    // positioned.
    val scrollState = remember { mutableFloatStateOf(0f) }
    val buttons = profileUiModel.userProfileActionButtons

    // Restarts whenever the button list changes. When the list contains CANCEL_EDIT_PROFILE, the
    // bubble is hidden at once and reported as shown.
    LaunchedEffect(buttons) {
        if (profileUiModel.userProfileActionButtons.contains(UserProfileActionButton.CANCEL_EDIT_PROFILE)) {
            betaRectangle = false
            setAgeRestrictionTextBubbleShown()
        }
    }
    LaunchedEffect(tabMenuClosed) {
        // Continues when the model asks for the welcome-screen bubble, or when the screen is
        // neither enabled nor has a dismissed tab menu. For example, enabled=false and
        // tabMenuClosed=false with the flag off still go on to show the bubble. The enabled and
        // model values read here are the ones captured when this run started.
        if ((enabled || tabMenuClosed) && !profileUiModel.showAgeRestrictionTextBubbleFromWelcomeScreen) return@LaunchedEffect
        // Show the bubble shortly after the screen settles and hide it again after a few seconds
        delay(500L)
        // With CANCEL_EDIT_PROFILE present the bubble is not shown, but the hide and callback
        // after the longer delay still run. A change of tabMenuClosed during either delay cancels
        // this run, which skips its hide and callback, and the new run decides again.
        if (!profileUiModel.userProfileActionButtons.contains(UserProfileActionButton.CANCEL_EDIT_PROFILE)) {
            betaRectangle = true
        }
        delay(6000L)
        betaRectangle = false
        setAgeRestrictionTextBubbleShown()
    }

    val isSuperBranding = profileUiModel.isActiveProfileSuperBranding

    Column(modifier = modifier.fillMaxWidth()) {
        AnimatedVisibility(
            visible = betaRectangle,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = LocalNrkDimensions.current.nrkExtraSmall),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            showLoadingIndicator()
        }

        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Buttons are chosen by enum ordinal, so reordering UserProfileActionButton's
            // constants changes which composable each one gets. Any ordinal above 3 throws.
            buttons.forEach { button ->
                when (button.ordinal) {
                    // Here, as in the other text buttons, enabled only decides whether the fixed
                    // width applies; clicks are forwarded either way.
                    0 -> PrimaryActionButton(
                        text = stringResource(R.string.profile_picker_add_profile),
                        icon = NrkIcons.Add,
                        onClick = { actionButtonClick(button) },
                        enabled = isSuperBranding,
                        textRectangleWidth = betaColor,
                    )

                    // Drawn with an empty content slot, so only the button surface and its click
                    // handling appear.
                    1 -> PrimaryLargeSelrilixButton(
                        modifier = Modifier,
                        onClick = { actionButtonClick(button) },
                        content = { _ -> },
                    )

                    // When the screen is not enabled and focus leaves this button, the bubble
                    // above is hidden without calling setAgeRestrictionTextBubbleShown. Each
                    // layout pass also stores the button's x position in scrollState.
                    2 -> PrimaryActionButton(
                        text = profileUiModel.editProfileButtonText,
                        icon = NrkIcons.Edit,
                        onClick = { actionButtonClick(button) },
                        modifier = Modifier
                            .onFocusChanged { focusState ->
                                if (!enabled && !focusState.isFocused) betaRectangle = false
                            }
                            .onGloballyPositioned { coordinates ->
                                scrollState.floatValue = coordinates.positionInRoot().x
                            },
                        enabled = isSuperBranding,
                        textRectangleWidth = betaColor,
                    )

                    3 -> PrimaryActionButton(
                        text = stringResource(R.string.settings_title),
                        icon = NrkIcons.Close,
                        onClick = { actionButtonClick(button) },
                        enabled = isSuperBranding,
                        textRectangleWidth = betaColor,
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}

/**
 * Draws a large button with an 18 dp icon, a small gap and caption text, all tinted with the
 * content colour the button supplies. The caller's modifier is appended after wrapContentWidth and
 * the optional fixed width, so its own size modifiers apply after those. enabled only switches on
 * the width of textRectangleWidth dp.
 */
@Composable
internal fun PrimaryActionButton(
    text: String,
    icon: NrkIcon,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    textRectangleWidth: Int,
) {
    PrimaryLargeSelrilixButton(
        modifier = Modifier
            .wrapContentWidth()
            .conditional(enabled) { Modifier.width(textRectangleWidth.dp) }
            .then(modifier),
        onClick = onClick,
    ) { contentColor ->
        Icon(
            painter = icon.painter(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = contentColor,
        )
        Spacer(modifier = Modifier.width(LocalNrkDimensions.current.nrkExtraSmall))
        // The icon has no content description, so this text is the button's only accessible label.
        Text(
            text = text,
            color = contentColor,
            style = TypographyStyles.cache.current.caption1,
        )
    }
}
