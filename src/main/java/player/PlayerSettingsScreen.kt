/*
 * Renders the player settings panel and picks a TV or mobile layout from the current device type.
 * On mobile, a lazy column of category sections lists each category's mobile options as full-width
 * buttons, or shows a disabled caption when a category has none. On TV, a close button, a title, a
 * scrolling row of category chips and a vertical list of option chips share one FocusRequester.
 * The option list attaches it to the selected option, so pressing down from the close button or
 * any chip lands there. Choices go out through onSettingSelected or each category's onSelected,
 * and no selection state is kept here.
 */
package player

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.FargerikButton
import app.compose3.PrimarySelrilixButton as FargerikIconButton
import app.compose3.StyledText as FargerikText
import app.compose3.CardShadow as ShadowStyle
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalDarkTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import modifiers.conditional
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.player2.PlayerSettingCategoryUiModel
import app.player2.PlayerSettingOptionUiModel
import app.player2.PlayerSettingsUiModel
import app.ui.modifiers.lightShadow
import androidx.compose.ui.draw.clip as clipTo
import sheet.BottomSheetDragHandle
import app.theme.DeviceType
import app.theme.LocalDeviceType as DeviceTypes
import app.theme.LocalNrkDimensions as LocalAppDimensions
import app.theme.LocalShapes as LocalAppShapes
import app.theme.TypographyStyles.cache as LocalAppTypography
import app.theme.ColorSchemeLocal.LocalColors as LocalSelrilixColors
import app.theme.ColorSchemeLocal.LocalColorsState as LocalSelrilixColorsState
import androidx.compose.ui.res.stringResource as localizedString
import app.theme.caption
import app.theme.full
import app.theme.label
import app.theme.onPrimary
import app.theme.primary
import app.theme.spacingDefault
import app.theme.spacingLarge
import app.theme.spacingMedium
import app.theme.spacingSmall
import app.theme.surface
import app.theme.textDisabled
import app.theme.textPrimary
import app.theme.title
import androidx.compose.ui.res.dimensionResource as dimenResource
import app.tasks.DisplayUtils.isPortrait as isInPortraitMode

@Composable
fun PlayerSettingsContent(
    playerSettingsUiModel: PlayerSettingsUiModel,
    closeButtonOnClick: () -> Unit,
    onSettingSelected: (PlayerSettingOptionUiModel) -> Unit,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // DeviceType.TV gets the layout with the close button. Every other device type gets the mobile
    // sheet, which ignores closeButtonOnClick and is the only path that uses expanded.
    when (DeviceTypes.current) {
        DeviceType.TV -> TvSettingsContent(
            playerSettingsUiModel,
            closeButtonOnClick,
            onSettingSelected,
            modifier
        )

        else -> MobileSettingsContent(
            playerSettingsUiModel,
            onSettingSelected,
            expanded,
            modifier
        )
    }
}

@Composable
fun MobileSettingsContent(
    playerSettingsUiModel: PlayerSettingsUiModel,
    onSettingSelected: (PlayerSettingOptionUiModel) -> Unit,
    expanded: Boolean,
    modifier: Modifier,
) {
    // fillMaxHeight is chained only onto the collapsed branch. Expanded means full width with the
    // height left to the caller, and collapsed means 40% of the width at full height.
    Box(
        modifier = modifier.then(
            if (expanded) Modifier.fillMaxWidth(1.0f) else Modifier.fillMaxWidth(0.4f)
                .fillMaxHeight(1.0f)
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        val dimensions = LocalAppDimensions.current
        // The handle sits top-centre above the list when expanded and at the centre of the start
        // edge when the sheet is the narrow side panel.
        BottomSheetDragHandle(
            expanded,
            Modifier.align(if (expanded) Alignment.TopCenter else Alignment.CenterStart)
                .padding(dimensions.spacingSmall),
        )
        val verticalPadding = if (expanded) dimensions.spacingLarge else dimensions.spacingDefault
        // Expanded uses a fixed 12.dp side padding instead of spacingLarge, giving the full-width
        // sheet tighter margins than the narrow panel.
        val horizontalPadding = if (expanded) 12.dp else dimensions.spacingLarge
        // Each category is one lazy item, so sections are spaced spacingMedium apart while options
        // inside a section use their own 8.dp spacing.
        LazyColumn(
            modifier = Modifier.align(Alignment.Center),
            contentPadding = PaddingValues(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(dimensions.spacingMedium),
            content = {
                items(playerSettingsUiModel.settings) { item ->
                    SettingsGroupSection(item, onSettingSelected)
                }
            },
        )
    }
}


@Composable
fun TvSettingsContent(
    playerSettingsUiModel: PlayerSettingsUiModel,
    closeButtonOnClick: () -> Unit,
    onSettingSelected: (PlayerSettingOptionUiModel) -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        // Remembered so the same requester survives recomposition. The option list attaches it to
        // one entry, and the close button and category chips point their down focus at it.
        val focusRequester = remember { FocusRequester() }
        val dimensions = LocalAppDimensions.current
        val closeButtonPadding = dimensions.spacingDefault

        // Pressing down from the close button jumps straight to the requester's entry, not to
        // whatever sits geometrically below.
        FargerikIconButton(
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(dimensions.spacingDefault)
                .focusProperties { down = focusRequester },
            contentPadding = PaddingValues(closeButtonPadding),
            onClick = closeButtonOnClick,
            content = { Icon(Icons.Filled.Close, contentDescription = null) },
        )

        // Vertical padding is spacingDefault plus spacingMedium, which keeps the title row clear
        // of the close button drawn in the top-end corner with spacingDefault padding.
        Column(
            modifier = Modifier.padding(vertical = dimensions.spacingDefault + dimensions.spacingMedium),
        ) {
            // Side margins depend on the device type and the screen orientation
            val horizontalPadding = if (DeviceTypes.current == DeviceType.TV) 216.dp
            else if (isInPortraitMode(LocalConfiguration.current)) 16.dp else 72.dp
            val title = localizedString(R.string.player_settings_title)

            // The same horizontalPadding goes to the title, the category row and the option list
            // so their left edges line up. Through PlayerSettingsContent the device is always a TV
            // here, so it is 216.dp.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = horizontalPadding),
                style = LocalAppTypography.current.title,
            )

            Spacer(modifier = Modifier.height(dimensions.spacingMedium))

            // The category row sits above the option list; its chips select categories rather than
            // options.
            ScrollToSelectedRow(
                items = playerSettingsUiModel.settings,
                horizontalPadding = horizontalPadding,
                focusRequester = focusRequester,
            )

            // Settings
            Spacer(modifier = Modifier.height(dimensions.spacingMedium))
            // The list shows the model's optionsTv, one flat list for the whole model rather than
            // a per-category list. Its entry holding focusRequester is where down-focus from above
            // arrives.
            SettingsItemList(
                items = playerSettingsUiModel.optionsTv,
                horizontalPadding = horizontalPadding,
                focusRequester = focusRequester,
                onSettingSelected = onSettingSelected,
            )
        }
    }
}

@Composable
fun SettingsGroupSection(
    group: PlayerSettingCategoryUiModel,
    onSettingSelected: (PlayerSettingOptionUiModel) -> Unit,
) {
    // A category is treated as unavailable on mobile purely because optionsMobile is empty.
    // Example: an empty list gives a disabled title plus the not-available caption and no buttons;
    // a two-entry list gives a primary-coloured title, a spacingSmall gap and two buttons.
    Column {
        val noMobileOptions = group.optionsMobile.isEmpty()
        val hasMobileOptions = !noMobileOptions
        Row(
            modifier = Modifier.heightIn(min = 40.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FargerikText(
                text = localizedString(group.titleRes),
                color = { if (hasMobileOptions) textPrimary else textDisabled },
                style = LocalAppTypography.current.label,
            )
            if (noMobileOptions) {
                // The weighted spacer pushes the caption to the row's end, opposite the title.
                Spacer(Modifier.weight(1.0f))
                FargerikText(
                    text = localizedString(R.string.player_setting_not_available),
                    color = { textDisabled },
                    style = LocalAppTypography.current.caption,
                )
            }
        }
        // The gap and the column appear only together, so a category with no options leaves no
        // stray spacing below its header.
        if (!noMobileOptions) {
            Spacer(modifier = Modifier.size(LocalAppDimensions.current.spacingSmall))

            SettingsColumn(group.optionsMobile, onSettingSelected)
        }
    }
}

@Composable
fun CloseButtonRow(modifier: Modifier) {
    // Draws a full-width card 100.dp tall, clipped to the large shape over the surface colour,
    // showing only the not-available text. It has no click handler and exists only as a focus and
    // display placeholder.
    val shape = LocalAppShapes.current.large
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.then(
            Modifier.lightShadow(shape)
                .clipTo(shape)
                .selrilixBackground { surface }
                .fillMaxWidth(1.0f)
                .height(100.dp)
        ),
    ) {
        FargerikText(
            text = localizedString(R.string.player_setting_not_available),
            color = { textDisabled },
            style = LocalAppTypography.current.subhead2,
        )
    }
}

@Composable
fun SettingsItemList(
    items: ImmutableList<PlayerSettingOptionUiModel>,
    horizontalPadding: Dp,
    focusRequester: FocusRequester,
    onSettingSelected: (PlayerSettingOptionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The side padding is applied as contentPadding on the list, or as an outer padding on the
    // placeholder card, so both paths line up with the title.
    val paddingValues = PaddingValues(horizontal = horizontalPadding)
    if (items.isNotEmpty()) {
        // indexOfFirst returns -1 when nothing is selected, and the coercion turns that into 0.
        // Example: the selected option at index 3 gives focusIndex 3; no selection gives 0. This
        // index seeds the list's initial scroll and picks which entry gets the requester.
        val focusIndex = items.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        // rememberLazyListState takes focusIndex only on first composition. A later change of
        // selection moves the requester to a new entry but does not rescroll the list by itself.
        LazyColumn(
            modifier = modifier.focusGroup(),
            state = rememberLazyListState(focusIndex),
            contentPadding = paddingValues,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only the selected option, or the first one when none is selected, takes the shared
            // focusRequester. The close button and the
            // category row both send focus down to that entry, so focus lands on the current
            // choice.
            itemsIndexed(items) { index, item ->
                SettingsOptionChip(
                    selected = item.isSelected,
                    onClick = { onSettingSelected(item) },
                    text = item.title,
                    modifier = if (index == focusIndex) Modifier.focusRequester(focusRequester) else Modifier,
                )
            }
        }
    } else {
        // With no options, the placeholder card takes the requester, so down-focus from the close
        // button and chips still has a target.
        CloseButtonRow(modifier.padding(paddingValues).focusRequester(focusRequester))
    }
}

@Composable
fun SettingsColumn(
    items: ImmutableList<PlayerSettingOptionUiModel>,
    onSettingSelected: (PlayerSettingOptionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is a plain Column, so every option is composed at once. focusGroup keeps directional
    // focus moving among the buttons as a unit.
    Column(
        modifier = modifier.focusGroup(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            items.forEach { item ->
                SettingsOptionButton(
                    selected = item.isSelected,
                    onClick = { onSettingSelected(item) },
                    text = item.title,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // This reports each button's selected state to accessibility services,
                        // since the selection is otherwise shown only by colour and weight.
                        selected = item.isSelected
                    },
                )
            }
        })
}


@Composable
fun SettingsOptionButton(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier,
) {
    // A selected option gets the primary background and bold text; an unselected one gets the
    // surface background and normal weight.
    val shape = LocalAppShapes.current.full
    val padding = LocalAppDimensions.current.spacingDefault

    FargerikButton(
        modifier = modifier
            .sizeIn(minHeight = dimenResource(R.dimen.player_settings_row_min_height))
            .fillMaxWidth(1.0f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        contentPadding = PaddingValues(horizontal = padding),
        backgroundColor = { if (selected) primary else surface },
        shape = shape,
        shadow = ShadowStyle.NoShadow,
        onClick = onClick,
    ) {
        Text(
            text = text,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

@Composable
fun SettingsOptionChip(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier,
) {
    // Text is 18sp on TV and 22sp elsewhere. The icon matches the text size when selected and is
    // smaller when not. Example: TV selected gives an 18sp label with an 18.dp icon; mobile
    // unselected gives a 22sp label with an 18.dp icon.
    val interactionSource = remember { MutableInteractionSource() }
    val colorsState = LocalSelrilixColorsState.current
    val isTv = DeviceTypes.current == DeviceType.TV
    val fontSize = if (isTv) 18f else 22f
    val backgroundColor: Color
    val contentColor: Color
    val drawableRes: Painter
    val drawableIconSize: Float
    if (selected) {
        // Background and text colours come from colorsState.value, while onPrimary is read from
        // LocalSelrilixColors.current.
        backgroundColor = colorsState.value.primary
        contentColor = LocalSelrilixColors.current.onPrimary
        // When LocalDarkTheme.current is true, the selected state uses ic_setting_selected_dark;
        // otherwise it uses ic_setting_selected.
        drawableRes = painterResource(if (LocalDarkTheme.current) R.drawable.ic_setting_selected_dark else R.drawable.ic_setting_selected)
        drawableIconSize = fontSize
    } else {
        backgroundColor = colorsState.value.surface
        contentColor = colorsState.value.textPrimary
        drawableRes = painterResource(R.drawable.ic_option_unchecked)
        drawableIconSize = if (isTv) 14f else 18f
    }
    val shape = LocalAppShapes.current.full

    // The light shadow is added only on TV, ahead of the size and width constraints, so it follows
    // the chip's full shape.
    FargerikButton(
        modifier = modifier
            .conditional(isTv) { Modifier.lightShadow(shape) }
            .sizeIn(minHeight = dimenResource(R.dimen.player_settings_row_min_height))
            .fillMaxWidth(1.0f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        contentPadding = PaddingValues(horizontal = LocalAppDimensions.current.spacingDefault),
        interactionSource = interactionSource,
        backgroundColor = { backgroundColor },
        shape = shape,
        shadow = ShadowStyle.NoShadow,
        onClick = onClick,
    ) {
        // The icon is tinted with contentColor, so it always matches the label colour for the
        // current selection state.
        Image(
            painter = drawableRes,
            contentDescription = null,
            modifier = Modifier.size(drawableIconSize.dp),
            colorFilter = ColorFilter.tint(contentColor),
        )
        // A fixed 8.dp gap separates the icon from the label on every device type.
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            color = contentColor,
            fontSize = fontSize.sp,
        )
    }
}

/**
 * Uses the large shape with FocusedShadow on TV, and the full shape with no shadow elsewhere.
 * Unlike the other chip, it takes its icon from the caller and does not fill the width.
 */
@Composable
fun SettingsItemChip(
    selected: Boolean,
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colorsState = LocalSelrilixColorsState.current
    val interactionSource = remember { MutableInteractionSource() }
    val isTv = DeviceTypes.current == DeviceType.TV
    val shape = if (isTv) LocalAppShapes.current.large else LocalAppShapes.current.full

    FargerikButton(
        modifier = modifier.sizeIn(minHeight = dimenResource(R.dimen.player_settings_row_min_height)),
        contentPadding = PaddingValues(horizontal = LocalAppDimensions.current.spacingDefault),
        interactionSource = interactionSource,
        backgroundColor = {
            if (selected) colorsState.value.primary else colorsState.value.surface
        },
        shape = shape,
        shadow = if (isTv) ShadowStyle.FocusedShadow else ShadowStyle.NoShadow,
        onClick = onClick,
    ) {
        // There is no spacer or size set, so the icon keeps its painter's intrinsic size and sits
        // directly against the text.
        Image(painter = icon, contentDescription = null)
        Text(text = text)
    }
}


@Composable
fun ScrollToSelectedRow(
    items: ImmutableList<PlayerSettingCategoryUiModel>,
    horizontalPadding: Dp,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The index is recomputed only when a different items list arrives. Example: if the third
    // category is selected, selectedIndex is 2; with none selected it is 0.
    val selectedIndex = remember(items) { items.indexOfFirst { it.isSelected }.coerceAtLeast(0) }

    // This re-runs whenever selectedIndex changes and scrolls the row so the selected category
    // chip is brought into view.
    LaunchedEffect(selectedIndex) {
        coroutineScope.launch { lazyListState.scrollToItem(selectedIndex) }
    }

    // focusGroup makes left and right focus travel along the chips as one group. None of the chips
    // holds the requester, so each one only points down to it.
    LazyRow(
        modifier = modifier.focusGroup(),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
    ) {
        // A click on a chip selects its category, whose options the list below shows. Pressing down
        // from any of them moves focus to the selected option in the list below.
        items(items) { item ->
            SettingsOptionChip(
                selected = item.isSelected,
                onClick = item.onSelected,
                text = localizedString(item.titleRes),
                modifier = Modifier.focusProperties { down = focusRequester },
            )
        }
    }
}
