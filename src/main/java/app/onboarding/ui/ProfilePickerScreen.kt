/*
 * Builds the profile-picker UI in Compose. It draws adult and child profile entries, lays them out
 * in a list, and offers two containers, a full-screen panel and a dialog, that each put footer
 * text above that list. Both containers call ProfileSelectionLayout. That layout chooses a
 * horizontal LazyRow or a LazyColumn of pre-grouped rows from the orientation and LocalDeviceType.
 * The entry composables only draw; the layout attaches click handling and the accessibility label
 * through the modifier it passes in. Each entry's scaleOnPress keeps its own pressed and clicked
 * state, driven by a MutableInteractionSource that the layout remembers per entry.
 */
package app.onboarding.ui

import app.compose3.StyledText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.profile.data.Profile
import app.tasks.DisplayUtils.isLandscape
import app.tasks.DisplayUtils.isPortrait
import app.theme.DeviceType
import app.theme.Easings
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalStaticShapes
import app.theme.TypographyStyles
import app.theme.isTablet
import app.theme.nrkDimensions
import app.ui.avatar.SelectionIndicator
import app.ui.components.SelrilixIconButton
import app.ui.modifiers.subtleShadow
import app.widgets.AdultProfileIcon
import app.ui.text.localizedTextAlign
import feature.login.profile.Profile as ProfileWithData
import modifiers.conditional
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import ui.animation.slideUpAndFadeIn

/**
 * Adult profile entry: the profile's letter icon with the profile name below it.
 */
@Composable
fun AdultProfileItem(
    profile: ProfileWithData.Adult,
    modifier: Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon fills the width left after 42 dp of horizontal padding, and the aspect ratio
        // sets its height from that width. With a 105 dp item the icon is 63 dp wide and about
        // 77.5 dp tall (63 / 0.8130841).
        AdultProfileIcon(
            profile.displayLetter,
            {
                // The active identity is drawn in light and every other adult icon in white; the
                // name below uses the same flag to switch between light and dark.
                if (profile.displayAsActiveIdentity) {
                    light
                } else {
                    white
                }
            },
            Modifier
                .padding(start = 21.dp, top = 41.dp, end = 21.dp)
                .fillMaxWidth()
                .aspectRatio(0.8130841f, false),
        )
        val nameStyle = TypographyStyles.cache.current.subhead2
        StyledText(
            text = profile.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 27.dp),
            color = {
                if (profile.displayAsActiveIdentity) {
                    light
                } else {
                    dark
                }
            },
            textAlign = localizedTextAlign(TextAlign.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = nameStyle,
        )
    }
}

/**
 * Child profile entry: the avatar figure, the profile name and, when requested, its subtitle.
 */
@Composable
fun AvatarProfileItem(
    profile: ProfileWithData.Child,
    modifier: Modifier,
    showSubtitle: Boolean,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The avatar or its images may be null, and a null figure is passed straight on to
        // SelectionIndicator; the active flag is passed on too.
        SelectionIndicator(
            profile.profile.avatar?.images?.figure,
            profile.displayAsActiveIdentity,
            false,
        )
        val nameStyle = TypographyStyles.cache.current.subhead2
        StyledText(
            text = profile.name,
            modifier = Modifier
                .padding(top = LocalNrkDimensions.current.nrkSmall)
                .fillMaxWidth(),
            color = {
                if (profile.displayAsActiveIdentity) {
                    light
                } else {
                    dark
                }
            },
            textAlign = localizedTextAlign(TextAlign.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = nameStyle,
        )
        // The age line appears only when the caller asks for subtitles and the profile has an age.
        // ProfileSelectionPanel passes false and ProfilePickerScreen passes true, so only the
        // dialog can show ages.
        if (showSubtitle) {
            val subtitle = profile.age
            if (subtitle != null) {
                val subtitleStyle = TypographyStyles.cache.current.footnote
                StyledText(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = {
                        if (profile.displayAsActiveIdentity) {
                            light
                        } else {
                            dark
                        }
                    },
                    textAlign = localizedTextAlign(TextAlign.Center),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = subtitleStyle,
                )
            }
        }
    }
}

/**
 * Lists the profiles: a single horizontal row in landscape (except on tablets),
 * otherwise a vertical list of rows that slide in right after first composition.
 */
@Composable
fun ProfileSelectionLayout(
    profileItem: ProfileGridUiModel,
    profileClick: (Profile) -> Unit,
    showSubtitle: Boolean,
    itemWidth: Dp,
    itemSpacing: Dp,
) {
    // Stored once when the layout enters composition. The vertical branch compares it with the
    // clock to decide whether a row plays the slide-in. Rows composed within the first 100 ms
    // animate, while rows scrolled into view later are composed after that window and appear
    // without animation.
    val createdAt = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Landscape on mobile or TV gives a single horizontal row. Landscape on tablet and every
    // portrait case fall through to the vertical list of rows.
    val isHorizontal = if (isLandscape(LocalConfiguration.current)) {
        when (LocalDeviceType.current) {
            DeviceType.MOBILE -> true
            DeviceType.TABLET -> false
            DeviceType.TV -> true
        }
    } else {
        false
    }
    if (isHorizontal) {
        Column(
            modifier = Modifier.padding(bottom = LocalNrkDimensions.current.nrkExtraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LazyRow {
                val profiles = profileItem.profiles
                // Keys come from profileId, so remembered interaction sources and scale state stay
                // with the same profile when the list changes. Lazy lists reject duplicate keys,
                // so each profileId here must be unique.
                val keys = profiles.mapTo(ArrayList()) { it.profile.profileId }
                // Spacing is applied on both sides, so neighbours sit 2 × itemSpacing apart. With
                // 15 dp spacing that is a 30 dp gap, and each slot takes itemWidth + 30 dp.
                val itemModifier = Modifier
                    .padding(horizontal = itemSpacing)
                    .width(itemWidth)
                items(count = profiles.size, key = { index -> keys[index] }) { index ->
                    val profile = profiles[index]
                    // Remembered inside the keyed item, so the pressed state survives
                    // recomposition and moves with the profile.
                    val interactionSource = remember { MutableInteractionSource() }
                    val isChild = profile is ProfileWithData.Child
                    // scaleOnPress comes before clearAndSetSemantics, so the click action stays on
                    // the node while the children's text semantics are replaced by the single
                    // contentDescription.
                    val profileModifier = itemModifier
                        .scaleOnPress(isChild, interactionSource) { profileClick(profile.profile) }
                        .clearAndSetSemantics { contentDescription = profile.contentDescription }
                    when (profile) {
                        is ProfileWithData.Adult -> AdultProfileItem(profile, profileModifier)
                        is ProfileWithData.Child -> AvatarProfileItem(profile, profileModifier, showSubtitle)
                    }
                }
            }
        }
    } else {
        // This branch ignores itemWidth and uses a fixed 105 dp column. It iterates the rows the
        // model has already split, and columnCount only sets how wide each row reserves space.
        LazyColumn(modifier = Modifier.wrapContentWidth()) {
            itemsIndexed(profileItem.profileRows) { index, row ->
                val itemPadding = when (LocalDeviceType.current) {
                    DeviceType.MOBILE -> 0.dp
                    DeviceType.TABLET -> 10.dp
                    DeviceType.TV -> 0.dp
                }
                val columnWidth = 105.dp
                // Example: a tablet with three columns gives 3 × 10 × 2 + 105 × 3 = 375 dp, and a
                // mobile with three columns gives 315 dp.
                val columns = profileItem.columnCount
                // Every row is as wide as a full row, so incomplete rows stay centred.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(columns * itemPadding * 2 + columnWidth * columns),
                ) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .wrapContentWidth(),
                    ) {
                        // One modifier is shared by every entry in the row, and index is the row
                        // index, so all entries in a row start together. Row 0 starts at 0 ms and
                        // row 2 at 140 ms.
                        val itemModifier = Modifier
                            .padding(itemPadding)
                            .width(columnWidth)
                            .wrapContentHeight()
                            .conditional(System.currentTimeMillis() < createdAt.longValue + 100) {
                                Modifier.slideUpAndFadeIn(delayMillis = index * 70, y = 45.dp)
                            }
                        for (profile in row) {
                            val interactionSource = remember { MutableInteractionSource() }
                            val isChild = profile is ProfileWithData.Child
                            // Merging first makes the entry one accessibility node, and that node
                            // then carries only the profile's contentDescription.
                            val profileModifier = itemModifier
                                .scaleOnPress(isChild, interactionSource) { profileClick(profile.profile) }
                                .semantics(mergeDescendants = true) {}
                                .clearAndSetSemantics { contentDescription = profile.contentDescription }
                            when (profile) {
                                is ProfileWithData.Adult -> AdultProfileItem(profile, profileModifier)
                                is ProfileWithData.Child ->
                                    AvatarProfileItem(profile, profileModifier, showSubtitle)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Full profile panel with an arrow icon in portrait, the footer text and the profile list.
 */
@Composable
fun ProfileSelectionPanel(
    profileItem: ProfileGridUiModel,
    profileClick: (Profile) -> Unit,
    modifier: Modifier,
) {
    // The panel fills whatever size the caller's modifier gives it, with the medium background
    // behind everything.
    Box(modifier = modifier.selrilixBackground(0.dp) { medium }) {
        // The logo is drawn at the top centre only in portrait, with its accessibility description
        // taken from a string resource.
        if (isPortrait(LocalConfiguration.current)) {
            val iconModifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = LocalNrkDimensions.current.nrkExtraLarge)
            Image(
                painter = painterResource(R.drawable.logo_large),
                contentDescription = stringResource(R.string.profile_selection_image_description),
                modifier = iconModifier,
            )
        }
        // The column is drawn after the logo inside the Box, so its own medium background paints
        // over the logo wherever the two overlap.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .selrilixBackground(0.dp) { medium }
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ProfileFooterText()
            // No subtitles here. The 150 dp item width applies only when the layout goes
            // horizontal; the vertical branch keeps its fixed 105 dp column.
            ProfileSelectionLayout(profileItem, profileClick, false, 150.dp, 15.dp)
        }
    }
}

/**
 * Profile picker dialog with a shadowed shape, the profile list and a close button.
 */
@Composable
fun ProfilePickerScreen(
    profileItem: ProfileGridUiModel,
    profileClick: (Profile) -> Unit,
    modifier: Modifier,
    closeClick: () -> Unit,
) {
    // The same shape is used for the shadow and the background, so the shadow follows the dialog's
    // outline.
    val shape = LocalStaticShapes.current.userProfilesMobileDialog
    val landscape = isLandscape(LocalConfiguration.current)
    Box(
        modifier = modifier
            .subtleShadow(shape = shape)
            .selrilixShapeBackground(shape) { light },
    ) {
        // On tablets in landscape the column stretches to the full height; in every other case it
        // wraps its content.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center)
                .conditional(isTablet()) {
                    if (landscape) Modifier.fillMaxHeight() else Modifier
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The footer gets extra top padding only on tablets.
            ProfileFooterText(
                modifier = if (isTablet()) {
                    Modifier.padding(top = nrkDimensions().nrkMedium)
                } else {
                    Modifier
                },
            )
            // Subtitles are on, and the 105 dp item width matches the vertical branch's column
            // width, so entries are equally wide in both orientations.
            ProfileSelectionLayout(profileItem, profileClick, true, 105.dp, 15.dp)
        }
        // Declared after the column, so the 30 dp close button is drawn on top of it in the
        // top-end corner.
        SelrilixIconButton(
            modifier = Modifier
                .padding(nrkDimensions().nrkSmall)
                .size(30.dp)
                .align(Alignment.TopEnd),
            onClick = closeClick,
        ) {
            // The icon provides no label of its own.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Centred footer text shown above the profile list.
 */
@Composable
fun ProfileFooterText(modifier: Modifier = Modifier) {
    // Accessibility services receive this description string, which is separate from the visible
    // footer text.
    val description = stringResource(R.string.profile_picker_footer_description)
    val textModifier = modifier
        .wrapContentWidth(Alignment.CenterHorizontally)
        .padding(
            top = LocalNrkDimensions.current.nrkMedium,
            bottom = when (LocalDeviceType.current) {
                DeviceType.MOBILE -> LocalNrkDimensions.current.nrkSmall
                DeviceType.TABLET -> 0.dp
                DeviceType.TV -> LocalNrkDimensions.current.nrkSmall
            },
        )
        .semantics { contentDescription = description }
    Text(
        text = stringResource(R.string.profile_picker_footer),
        modifier = textModifier,
        textAlign = TextAlign.Center,
        style = TypographyStyles.cache.current.caption1,
    )
}

/**
 * Makes the element clickable and scales it down while pressed; after a click it springs
 * up by an extra amount, with a bouncier spring for child profiles.
 */
fun Modifier.scaleOnPress(
    isChild: Boolean,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
): Modifier = composed {
    // This is the extra scale added after a click. Keying the remember on isChild recomputes it if
    // the same slot switches between an adult and a child profile.
    val clickedScale = remember(isChild) { if (isChild) 0.15f else 0.2f }
    var clicked by remember { mutableStateOf(false) }
    // clickable emits press interactions into this same source, so this state is true while a
    // finger is held on the entry.
    val pressed by interactionSource.collectIsPressedAsState()
    // Pressing shrinks the entry to 0.92 over 150 ms, and releasing returns it to 1.0.
    val pressScale by animateFloatAsState(
        targetValue = if (pressed) 0.92f else 1.0f,
        animationSpec = tween(
            durationMillis = 150,
            easing = Easings.easeDefault,
        ),
        label = "scale",
    )
    // clicked is set to true on a click and is never set back to false in this modifier, so the
    // extra scale stays until this composed state is discarded. The child spring, with damping 0.1
    // and stiffness 1200, overshoots and wobbles, while the adult spring settles smoothly.
    val selectedScale by animateFloatAsState(
        targetValue = if (clicked) clickedScale else 0.0f,
        animationSpec = spring(
            dampingRatio = if (isChild) 0.1f else 0.8f,
            stiffness = if (isChild) 1200.0f else 350.0f,
        ),
        label = "scaleSelected",
    )
    // The ripple indication is turned off, so the scale change is the only visual touch feedback.
    // onClick runs before clicked is set, so the caller sees the click before the enlarge
    // animation starts.
    then(
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onClick()
                    clicked = true
                },
            )
            .graphicsLayer {
                // The two animations add together. An adult entry clicked and still held scales to
                // 0.92 + 0.2 = 1.12 and settles at 1.2 once released; a child entry settles at
                // 1.15.
                scaleX = pressScale + selectedScale
                scaleY = pressScale + selectedScale
            },
    )
}
