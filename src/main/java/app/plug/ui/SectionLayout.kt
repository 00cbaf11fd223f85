/*
 * Lays out a top section as a column of optional icon, back button, title and a wrapping row of
 * card buttons, with spacers sized by device type and by which parts are present. SectionContent
 * picks the gaps and hands the shared lastFocusRequest to at most one part, while the helpers
 * below draw each part. Focus flows back up through onFocusChanged into isFocused and focusedItem,
 * which decide on the next recomposition which button holds the requester. While a placeholder is
 * shown, parts draw placeholder shapes and clicks are ignored.
 */
package app.plug.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import logging.reportNonFatal
import app.placeholder.LocalShowPlaceholder
import app.placeholder.placeholder
import app.section.TopSection
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.compose3.ClickableButton
import app.ui.compose.NrkImage as ResponsiveImage
import modifiers.conditional
import modifiers.ifNotNull
import app.ui.modifier.tvFocusIndex
import app.tasks.DisplayUtils.isLargeScreen as isTablet
import kotlinx.collections.immutable.ImmutableList

/**
 * This composable displays a top section: its icon, button, text and cards, followed by a spacing
 *
 * @param section the section to display
 * @param index the current index of the section
 * @param onButtonClick the invocation when a button is clicked
 * @param horizontalPadding horizontal padding for the content
 * @param lastFocusRequest focus requester handed to the icon, the button or the cards
 * @param parentModifier the modifier applied to the column
 */
@Composable
fun SectionContent(
    section: TopSection,
    index: Int,
    onButtonClick: (TopSection.Button) -> Unit,
    horizontalPadding: Dp,
    lastFocusRequest: FocusRequester,
    parentModifier: Modifier = Modifier,
) {
    // Whether the back button or any child of it has focus; it is read to move lastFocusRequest
    // between the button and the cards.
    val isFocused = remember { mutableStateOf(false) }
    val isTv = LocalDeviceType.current == DeviceType.TV

    Column(
        modifier = parentModifier.fillMaxWidth(),
    ) {
        val icon = section.image
        icon?.let { image ->
            SectionIcon(
                icon = image,
                modifier = Modifier
                    .conditional(section.backButton == null && section.buttons.isEmpty()) {
                        // The icon takes lastFocusRequest only when there is neither a back button
                        // nor any card, since otherwise one of those receives it below.
                        Modifier.focusRequester(lastFocusRequest)
                    }
                    .conditional(isTv) { Modifier.tvFocusIndex(index) }
                    .focusable(),
            )
        }

        val cards = section.buttons
        val button = section.backButton
        button?.let { sectionButton ->
            when (LocalDeviceType.current) {
                DeviceType.MOBILE, DeviceType.TABLET ->
                    Spacer(modifier = Modifier.size(LocalNrkDimensions.current.nrkLarge))
                DeviceType.TV ->
                    Spacer(modifier = Modifier.size(LocalNrkDimensions.current.nrkExtraLarge))
            }
            // Example: with a back button and three cards, the button gets null until focused, so
            // SectionButton gives it a local requester; once it is focused, the button takes
            // lastFocusRequest and the cards lose it.
            SectionButton(
                onButtonClick = onButtonClick,
                button = sectionButton,
                // The button keeps the requester while it has focus or when there are no cards to take it
                focusRequester = if (isFocused.value || cards.isEmpty()) lastFocusRequest else null,
                isEven = false,
                modifier = Modifier
                    .conditional(isTv) { Modifier.tvFocusIndex(index) }
                    .padding(horizontal = horizontalPadding)
                    .onFocusChanged {
                        isFocused.value = it.hasFocus
                    },
            )
        }

        val text = section.title
        text?.let { content ->
            when (LocalDeviceType.current) {
                DeviceType.MOBILE, DeviceType.TABLET ->
                    Spacer(modifier = Modifier.size(LocalNrkDimensions.current.nrkLarge))
                DeviceType.TV -> {
                    // On TV the title sits closer with nrkSmall when nothing is drawn above it,
                    // and gets nrkLarge after an icon or back button.
                    val spacing = if (button == null && icon == null) {
                        LocalNrkDimensions.current.nrkSmall
                    } else {
                        LocalNrkDimensions.current.nrkLarge
                    }
                    Spacer(modifier = Modifier.height(spacing))
                }
            }
            val shapes = LocalShapes.current
            val showPlaceholder = LocalShowPlaceholder.current
            SectionText(
                text = content,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .conditional(showPlaceholder) { Modifier.placeholder(shapes.small) },
            )
        }

        if (cards.isNotEmpty()) {
            // The gap is drawn only to separate the cards from earlier content, so cards that come
            // first start at the top.
            if (icon != null || button != null || text != null) {
                Spacer(modifier = Modifier.size(LocalNrkDimensions.current.nrkExtraLarge))
            }
            ItemList(
                index = index,
                isTv = isTv,
                cards = section.buttons,
                onItemClick = onButtonClick,
                // The cards get the requester unless the button currently holds the focus
                focusRequester = if (isFocused.value && button != null) null else lastFocusRequest,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }

        // The bottom gap follows the last part drawn, checked from the bottom up; for example, an
        // icon plus a title ends with nrkLarge, while any cards give nrkExtraLarge.
        val bottomSpacing = when {
            cards.isNotEmpty() -> LocalNrkDimensions.current.nrkExtraLarge
            text != null -> LocalNrkDimensions.current.nrkLarge
            button != null -> LocalNrkDimensions.current.nrkExtraLarge
            icon != null -> LocalNrkDimensions.current.nrkExtraLarge
            else -> {
                // A section with none of the four parts still gets an nrkSmall spacer after the
                // case is reported as a non-fatal error.
                reportNonFatal("Has empty top section, that was not expected", "", null)
                LocalNrkDimensions.current.nrkSmall
            }
        }
        Spacer(modifier = Modifier.height(bottomSpacing))
    }
}

/**
 * Draws one button labelled with its title, attaching the given requester or a remembered local
 * one so it can be focused.
 */
@Composable
fun SectionButton(
    onButtonClick: (TopSection.Button) -> Unit,
    button: TopSection.Button,
    focusRequester: FocusRequester?,
    isEven: Boolean,
    modifier: Modifier,
) {
    // Without a given requester a local one is created, unless isEven is set
    val requester = remember(focusRequester, isEven) {
        // Keyed on both inputs, so the local requester survives recompositions and is replaced
        // only when focusRequester or isEven changes.
        focusRequester ?: if (!isEven) FocusRequester() else null
    }
    val showPlaceholder = LocalShowPlaceholder.current
    val shapes = LocalShapes.current
    val shape = shapes.medium

    ClickableButton(
        modifier = modifier
            .ifNotNull(requester) { Modifier.focusRequester(it) }
            .conditional(showPlaceholder) { Modifier.placeholder(shape) },
        onClick = { if (!showPlaceholder) onButtonClick(button) },
    ) {
        Text(text = button.title)
    }
}

/**
 * Wraps the cards over as many rows as needed, spaced by gridSpacing both ways, and gives the
 * shared requester only to the card that last had focus.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ItemList(
    index: Int,
    isTv: Boolean,
    cards: ImmutableList<TopSection.Button>,
    onItemClick: (TopSection.Button) -> Unit,
    focusRequester: FocusRequester?,
    modifier: Modifier,
) {
    // Starts at 0, so the first card holds the requester before any card has been focused.
    val focusedItem = remember { mutableIntStateOf(0) }

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing),
    ) {
        // Example: with four cards, focusing the third sets focusedItem to 2, so after
        // recomposition the requester sits on that card and a later requestFocus returns there.
        cards.forEachIndexed { cardIndex, card ->
            SectionButton(
                onButtonClick = onItemClick,
                button = card,
                focusRequester = if (cardIndex == focusedItem.intValue) focusRequester else null,
                isEven = false,
                modifier = Modifier
                    .conditional(isTv) { Modifier.tvFocusIndex(index) }
                    .onFocusChanged {
                        // Only gains of focus are recorded, so leaving the row keeps the last
                        // index.
                        if (it.hasFocus) focusedItem.intValue = cardIndex
                    },
            )
        }
    }
}

/**
 * Shows the section image in a shape chosen per device: portrait and square on mobile, wide
 * landscape on TV, and on tablets whichever the isTablet check selects.
 */
@Composable
fun SectionIcon(
    icon: TopSection.Image,
    modifier: Modifier,
) {
    val isTablet = isTablet(LocalConfiguration.current)

    val images = when (LocalDeviceType.current) {
        DeviceType.MOBILE -> icon.portrait
        DeviceType.TABLET -> if (isTablet) icon.landscape else icon.portrait
        DeviceType.TV -> icon.landscape
    }
    val aspectRatio = when (LocalDeviceType.current) {
        DeviceType.MOBILE -> 1f
        // aspectRatio derives height from width: at 300dp wide, 2.6666667f gives about 112.5dp
        // tall, while 1f gives 300dp.
        DeviceType.TABLET -> if (isTablet) 2.6666667f else 1f
        DeviceType.TV -> 2.6666667f
    }
    val showPlaceholder = LocalShowPlaceholder.current

    ResponsiveImage(
        images,
        null,
        modifier
            .aspectRatio(aspectRatio)
            .conditional(showPlaceholder) { Modifier.placeholder() },
    )
}

/**
 * Renders the title in the cached body style, with the caller's padding and placeholder modifier.
 */
@Composable
fun SectionText(
    text: String,
    modifier: Modifier,
    ) {
    Text(
        text = text,
        modifier = modifier,
        style = TypographyStyles.cache.current.body,
    )
}
