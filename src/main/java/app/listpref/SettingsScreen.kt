/*
 * Renders a settings list inside a modal sheet. SettingsScreenContent supplies the top bar and
 * hands the sheet's top padding to SettingsItemList, which lays out each SettingsItem in a
 * LazyColumn. SettingsItem picks one row composable by the item's subtype. Each row forwards taps
 * to onItemClick as the item's NavigationCallback, except child-profile rows, which send their
 * profile id to editChildProfileClick. ItemIcon and TitleAndSubtitle are shared helpers that keep
 * icon slots and text styles the same across rows, and the footer keeps its own tap counter and
 * debug flag to decide which dialog to show.
 */
package app.listpref

import app.compose3.StyledText
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.widgets.AdultProfileIcon
import navigation.compose.SettingsClick as NavigationCallback
import app.callbacks.SecretCodeDialog
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.theme.ColorSchemeLocal
import androidx.compose.ui.res.stringResource
import app.ui.compose.ModalSheetContent
import app.ui.compose.TopBar
import coil3.compose.AsyncImage
import debugmenu.DebugMenuDialog
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import ui.icons.NrkIcon as AppIcon
import ui.icons.LocalNrkIcon as LocalUseAlternativeIcons

@Composable
fun SettingsScreenContent(
    settingsItems: List<SettingsItem>,
    onItemClick: (NavigationCallback) -> Unit,
    editChildProfileClick: (childId: String) -> Unit,
    backClick: () -> Unit
) {
    // The header height comes from the theme's topBarHeight. The Dp that the sheet passes into
    // content becomes the list's top content padding, so the first row starts below the header.
    ModalSheetContent(
        header = {
            TopBar(
                title = stringResource(R.string.settings_title),
                onBackClick = backClick,
                icon = {},
            )
        },
        headerHeight = LocalNrkDimensions.current.topBarHeight,
        content = { topPadding ->
            SettingsItemList(
                topPadding,
                settingsItems,
                editChildProfileClick,
                onItemClick,
                Modifier.testTag("SettingsColumn"),
            )
        },
    )
}

@Composable
fun SettingsItemList(
    spacing: Dp,
    settingsItems: List<SettingsItem>,
    editChildProfileClick: (childId: String) -> Unit,
    onItemClick: (NavigationCallback) -> Unit,
    modifier: Modifier
) {
    // contentPadding is used here rather than an outer padding modifier, so rows can still scroll
    // through the top gap while the first row starts below the header.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .selrilixBackground { dark },
        contentPadding = PaddingValues(top = spacing),
    ) {
        items(settingsItems) { settingsItem ->
            SettingsItem(
                settingsItem,
                onItemClick = onItemClick,
                editChildProfileClick = editChildProfileClick,
            )
        }
    }
}

/**
 * The interactionSource default is remembered once per item, so each row has its own press state.
 * A caller can pass a source in to observe presses, but only the icon, title-and-subtitle and
 * switch rows take it.
 */
@Composable
fun SettingsItem(
    settingsItem: SettingsItem,
    onItemClick: (NavigationCallback) -> Unit,
    editChildProfileClick: (childId: String) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The footer, child-profile and adult-profile rows build their own click handling without the
    // shared interactionSource. The parental-control info row gets no click handler at all.
    when (settingsItem) {
        is SettingsItem.IconAndTitleItem -> IconItem(onItemClick, settingsItem, interactionSource)
        is SettingsItem.IconTitleAndSubtitleItem -> ItemWithTitleAndSubtitle(onItemClick, settingsItem, interactionSource)
        is SettingsItem.SectionTitleItem -> SectionHeader(settingsItem)
        is SettingsItem.SwitchItem -> SwitchItem(onItemClick, settingsItem, interactionSource)
        is SettingsItem.FooterItem -> SettingsFooter(onItemClick, settingsItem)
        is SettingsItem.EditChildProfileItem -> ItemWithOptionalIcon(editChildProfileClick, settingsItem)
        is SettingsItem.ParentalControlInfoItem -> ClickableTextItem(settingsItem)
        is SettingsItem.EditAdultProfileItem -> ProfileItem(onItemClick, settingsItem)
    }
}

@Composable
fun ProfileItem(
    onItemClick: (NavigationCallback) -> Unit,
    item: SettingsItem.EditAdultProfileItem
) {
    // padding comes before clickable, so the 9dp vertical margins sit outside the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 9.dp)
            .clickable { onItemClick(item.settingsClick) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Horizontal offsets add up to 21 + 24 + 14 = 59dp. With TitleAndSubtitle's own 14dp start
        // padding, the title begins at 73dp, the same start that SectionHeader uses for its title.
        AdultProfileIcon(
            item.shortName,
            color = { light },
            modifier = Modifier
                .padding(start = 21.dp, top = 17.dp, end = 14.dp, bottom = 17.dp)
                .size(24.dp),
        )
        TitleAndSubtitle(
            title = item.title,
            subtitle = item.email,
        )
    }
}

@Composable
fun ItemWithOptionalIcon(
    editChildProfileClick: (childId: String) -> Unit,
    item: SettingsItem.EditChildProfileItem
) {
    // The row sends the profile id rather than a NavigationCallback, which is why it needs the
    // separate editChildProfileClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 9.dp)
            .clickable { editChildProfileClick(item.profileId) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is loaded from item.iconUrl. Offsets here are 18 + 28 + 14 = 60dp, plus 14dp
        // from TitleAndSubtitle, so this title starts at 74dp.
        AsyncImage(
            model = item.iconUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 18.dp, top = 15.dp, end = 14.dp, bottom = 15.dp)
                .size(28.dp),
        )
        TitleAndSubtitle(
            title = item.title,
            subtitle = item.subtitle,
        )
    }
}

// A long press opens the debug menu; five taps open the code dialog when debug info is present.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingsFooter(
    onItemClick: (NavigationCallback) -> Unit,
    item: SettingsItem.FooterItem
) {
    // tapCount uses plain remember, so it returns to zero when the composable is recreated.
    // showDebugMenu is saveable, so an open debug menu survives that recreation.
    val tapCount = remember { mutableIntStateOf(0) }
    val showDebugMenu = rememberSaveable { mutableStateOf(false) }
    // Each short tap raises the count, with no upper limit and no time window. Only the code
    // dialog's dismiss and confirm callbacks reset it.
    Column(
        modifier = Modifier
            .testTag("SettingsFooter")
            .fillMaxWidth()
            .padding(LocalNrkDimensions.current.nrkLarge)
            .combinedClickable(
                onLongClick = { showDebugMenu.value = true },
                onClick = { tapCount.intValue++ },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = item.appVersion,
            modifier = Modifier.testTag("AppVersion"),
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.body,
        )
        Text(
            text = item.device,
            modifier = Modifier
                .padding(top = LocalNrkDimensions.current.nrkExtraExtraSmall)
                .testTag("Device"),
            style = TypographyStyles.cache.current.body,
        )
        Text(
            text = item.androidVersion,
            modifier = Modifier
                .padding(top = LocalNrkDimensions.current.nrkExtraExtraSmall)
                .testTag("AndroidVersion"),
            style = TypographyStyles.cache.current.body,
        )
    }
    // The debug menu wins when both conditions hold. Example: five taps bring the count to 5, then
    // a long press shows only the debug menu. Closing it brings the code dialog straight back,
    // because the count is still 5.
    if (showDebugMenu.value) {
        DebugMenuDialog.show(onDismissRequest = { showDebugMenu.value = false })
    } else if (item.secretSettingsPassword != null && tapCount.intValue >= 5) {
        // If secretSettingsPassword is null, taps are still counted but this dialog never appears.
        // Both callbacks set the count to 0, which is what removes the dialog on the next
        // composition. On confirm, the callback the dialog supplies is forwarded to onItemClick.
        SecretCodeDialog(
            password = item.secretSettingsPassword,
            onDismiss = { tapCount.intValue = 0 },
            onConfirm = { callback ->
                tapCount.intValue = 0
                onItemClick(callback)
            },
        )
    }
}

@Composable
fun IconItem(
    onItemClick: (NavigationCallback) -> Unit,
    item: SettingsItem.IconAndTitleItem,
    interactionSource: MutableInteractionSource
) {
    // The test tag is the displayed title, so two items with the same title share a tag.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = { onItemClick(item.settingsClick) },
            )
            .testTag(item.title),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ItemIcon always reserves a 24dp slot, even when the icon is null, so titles stay in
        // line. Here the title starts at 24 + 14 = 38dp.
        ItemIcon(icon = item.icon, isAdvancedIcon = item.isAdvancedIcon)
        StyledText(
            text = item.title,
            modifier = Modifier.padding(start = 14.dp),
            color = { medium },
            style = TypographyStyles.cache.current.subhead1,
        )
    }
}

@Composable
fun ItemWithTitleAndSubtitle(
    onClick: (NavigationCallback) -> Unit,
    item: SettingsItem.IconTitleAndSubtitleItem,
    interactionSource: MutableInteractionSource
) {
    // The end padding of 10dp keeps the chevron off the edge. Like the other rows, the padding is
    // outside the clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 9.dp, end = 10.dp, bottom = 9.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = { onClick(item.settingsClick) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ItemIcon(icon = item.icon, isAdvancedIcon = item.isAdvancedIcon)
        // Weight 10 against the spacer's weight 1 splits the leftover width 10:1 when there is a
        // chevron. For example, 330dp of space gives the text 300dp and the spacer 30dp. Without a
        // chevron, the text takes all of it.
        TitleAndSubtitle(
            title = item.title,
            subtitle = item.subtitle,
            modifier = Modifier.weight(10f),
        )
        if (item.isDeeplink) {
            Spacer(Modifier.weight(1f).height(20.dp))
            // LocalUseAlternativeIcons picks which chevron drawable is shown.
            Image(
                painter = painterResource(if (LocalUseAlternativeIcons.current) R.drawable.ic_chevron_end_alternate else R.drawable.ic_chevron_end),
                contentDescription = null,
                modifier = Modifier,
            )
        }
    }
}

@Composable
fun ClickableTextItem(item: SettingsItem.ParentalControlInfoItem) {
    // The modifier order sets the layout: outer padding gives a 22dp horizontal margin, the shaped
    // background is drawn inside that margin, and the second padding insets the icon and text
    // within the background.
    Row(
        modifier = Modifier
            .padding(horizontal = 22.dp, vertical = LocalNrkDimensions.current.nrkSmall)
            .selrilixShapeBackground(LocalShapes.current.medium) { dark }
            .padding(
                horizontal = LocalNrkDimensions.current.nrkMedium,
                vertical = LocalNrkDimensions.current.nrkSmall,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The info icon is tinted mediumDark40, the same color as the text beside it.
        Image(
            painter = painterResource(if (LocalUseAlternativeIcons.current) R.drawable.ic_info_alternate else R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(ColorSchemeLocal.LocalColors.current.mediumDark40),
        )
        StyledText(
            text = item.text,
            modifier = Modifier.padding(start = 14.dp, top = 0.dp),
            color = { mediumDark40 },
            style = TypographyStyles.cache.current.body,
        )
    }
}

@Composable
fun SectionHeader(item: SettingsItem.SectionTitleItem) {
    // The divider is a full-width 1dp box and comes before the title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .selrilixBackground { mediumLight10 }
    )
    // Kotlin's uppercase() is locale-invariant, so the title has the same casing on every device
    // language.
    StyledText(
        text = item.title.uppercase(),
        modifier = Modifier.padding(start = 73.dp, top = 18.dp, bottom = 8.dp),
        color = { light },
        style = TypographyStyles.cache.current.collectionLabel,
    )
}

@Composable
fun ItemIcon(icon: AppIcon?, isAdvancedIcon: Boolean) {
    // composed applies 0.5 alpha only when isAdvancedIcon is true. The fixed 24dp size keeps the
    // slot even with no icon.
    Box(
        modifier = Modifier
            .composed { if (isAdvancedIcon) Modifier.alpha(0.5f) else Modifier }
            .size(24.dp)
    ) {
        if (icon != null) {
            Image(painter = icon.painter(), contentDescription = null)
        }
    }
}

@Composable
fun SwitchItem(
    onItemClick: (NavigationCallback) -> Unit,
    item: SettingsItem.SwitchItem,
    interactionSource: MutableInteractionSource
) {
    // The graphicsLayer alpha dims the whole row, switch included, when the item is disabled. The
    // row's clickable and the Switch are both disabled in that case.
    Row(
        modifier = Modifier
            .graphicsLayer { alpha = if (item.disabled) 0.5f else 1f }
            .fillMaxWidth()
            .padding(vertical = 9.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = !item.disabled,
                onClick = { onItemClick(item.settingsClick) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ItemIcon(icon = item.icon, isAdvancedIcon = item.isAdvancedIcon)
        TitleAndSubtitle(
            title = item.title,
            subtitle = item.subtitle,
            modifier = Modifier.weight(10f),
        )
        Spacer(Modifier.weight(1f).height(20.dp))
        val colors by ColorSchemeLocal.LocalColorsState.current
        // The switch does not flip itself. Both the toggle and a row tap send the same
        // settingsClick, and the checked state changes only when a new item arrives with a
        // different isOn.
        Switch(
            checked = item.isOn,
            onCheckedChange = { onItemClick(item.settingsClick) },
            modifier = Modifier.padding(end = 10.dp),
            enabled = !item.disabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colors.medium,
                checkedTrackColor = colors.dark,
                uncheckedThumbColor = colors.medium,
                uncheckedTrackColor = colors.dark,
            ),
        )
    }
}

@Composable
fun TitleAndSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // The 14dp start padding is added after the caller's modifier, so it is applied inside any
    // weight the caller sets. The subtitle sits 4dp below the title.
    Column(modifier = modifier.padding(start = 14.dp)) {
        StyledText(
            text = title,
            color = { medium },
            style = TypographyStyles.cache.current.subhead1,
        )
        StyledText(
            text = subtitle,
            modifier = Modifier.padding(top = 4.dp),
            color = { mediumDark40 },
            style = TypographyStyles.cache.current.body,
        )
    }
}
