/*
 * Renders a section of content cards and their loading placeholders. CardsSection picks a
 * visible-card preset and end padding from device type and orientation, then passes PlugList a
 * lambda that draws each plug with CardPlug. CardPlug stacks CardImage over CardContent. A loading
 * plug starts its request and shows a shimmer. A real card gets impression tracking, a click
 * handler and an accessibility favorite action. CardContent holds the texts, labels and
 * FavoriteButton, and favoriteActionLabel supplies the same label to the button and to the
 * accessibility action.
 */
package app.compose.wrappers2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.impression.trackImpression
import app.plugs.LabelText
import app.plugs.LaunchLoadPlug
import app.plugs.PlugList
import app.section.Section
import app.section.SectionExplanation
import app.shimmer.shimmerPulse
import app.tasks.isLandscape
import app.theme.DeviceType
import app.theme.LocalAppDimensions
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.LocalDeviceType
import app.theme.LocalIsDarkTheme
import app.ui.compose.AppImage
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import kotlinx.coroutines.launch
import ui.model.PageSpacing.VisiblePlugs
import ui.model.VisiblePlugsPresets

@Composable
fun CardsSection(
    section: Section?,
    sectionIndex: Int,
    explanation: SectionExplanation?,
    onClick: (Section.Plug.Card) -> Unit,
    onExplanationClose: () -> Unit,
    onFavoriteButtonClick: (Section.Plug.Card) -> Unit,
    onImpression: (Section.Plug.Card) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isTablet = LocalDeviceType.current == DeviceType.TABLET
    val isLandscape = LocalConfiguration.current.isLandscape()

    // remember has no keys, so the preset is chosen once, on first composition, from the device
    // type and orientation read just above. For example, a phone in portrait gets the
    // visiblePlugs2 preset with a 0.2 end-padding fraction, and a tablet in landscape gets the
    // same preset with 0.3.
    val visiblePlugs = remember {
        if (isTablet) {
            if (isLandscape) {
                VisiblePlugs(
                    VisiblePlugsPresets.visiblePlugs2.visiblePlugs,
                    VisiblePlugs.EndPadding.FractionEndPadding(0.3f),
                )
            } else {
                VisiblePlugs(
                    VisiblePlugsPresets.visiblePlugs3.visiblePlugs,
                    VisiblePlugs.EndPadding.FractionEndPadding(0.3f),
                )
            }
        } else if (isLandscape) {
            VisiblePlugs(
                VisiblePlugsPresets.visiblePlugs1.visiblePlugs,
                VisiblePlugs.EndPadding.FractionEndPadding(0.15f),
            )
        } else {
            VisiblePlugs(
                VisiblePlugsPresets.visiblePlugs2.visiblePlugs,
                VisiblePlugs.EndPadding.FractionEndPadding(0.2f),
            )
        }
    }

    // The same three callbacks are forwarded to every card, and each receives the
    // Section.Plug.Card that triggered it.
    PlugList(section, visiblePlugs, explanation, sectionIndex, onExplanationClose, modifier) { plug ->
        CardPlug(plug, onClick, onImpression, onFavoriteButtonClick)
    }
}

/**
 * Lays out the text block above a 32dp row of labels and the favorite button. A loading plug
 * renders no content but keeps the same reserved height, so placeholders line up with real cards.
 */
@Composable
private fun CardContent(
    plug: Section.Plug,
    onFavoriteButtonClick: (Section.Plug.Card) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The Box overlays the real texts on the empty placeholder texts, so the block takes the
        // taller of the two. That gives at least two heading lines and three body lines even when
        // the title fits on one line. Semantics are cleared, so these texts are not exposed as
        // separate accessibility nodes.
        Box(modifier = Modifier.clearAndSetSemantics { }) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                when (plug) {
                    is Section.Plug.Loading -> Unit
                    is Section.Plug.Card -> {
                        Text(
                            text = plug.title,
                            modifier = Modifier.testTag("cross-domain-title"),
                            color = plug.colors.text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            minLines = 1,
                            style = LocalAppTypography.current.heading,
                        )
                        Text(
                            text = plug.description,
                            modifier = Modifier.testTag("cross-domain-description"),
                            color = plug.colors.text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            minLines = 3,
                            style = LocalAppTypography.current.body,
                        )
                    }
                }
            }
            // Empty texts reserve the height of two title lines and three description lines
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text("", minLines = 2, style = LocalAppTypography.current.heading)
                Text("", minLines = 3, style = LocalAppTypography.current.body)
            }
        }
        // The fixed 32dp height matches the FavoriteButton box, so the row keeps its height when
        // there is no button or the plug is still loading.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (plug) {
                is Section.Plug.Loading -> Unit
                is Section.Plug.Card -> {
                    Row(
                        modifier = Modifier.clearAndSetSemantics { },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Labels are drawn in list order with 8dp gaps and do not wrap. An empty
                        // list leaves only the favorite button, pushed to the end by SpaceBetween.
                        for (label in plug.labels) {
                            PlugLabel(label, plug.colors.labelText, plug.colors.labelBackground)
                        }
                    }
                    FavoriteButton(plug, onFavoriteButtonClick)
                }
            }
        }
    }
}

/**
 * Chooses the card's modifier by plug state and draws the image above the content inside a clipped
 * column.
 */
@Composable
fun CardPlug(
    plug: Section.Plug,
    onClick: (Section.Plug.Card) -> Unit,
    onImpression: (Section.Plug.Card) -> Unit,
    onFavoriteButtonClick: (Section.Plug.Card) -> Unit,
    modifier: Modifier = Modifier,
) {
    val cardModifier = when (plug) {
        is Section.Plug.Loading -> {
            // Called during composition with the plug's request, so placeholders start loading as
            // soon as they are composed.
            LaunchLoadPlug(plug.request)
            Modifier
                .shimmerPulse(RectangleShape)
                .fillMaxWidth()
        }

        is Section.Plug.Card -> {
            // Null when favorite or isFavorite is null, in which case no custom action is set and
            // no favorite button is drawn.
            val favoriteAction = plug.favorite?.isFavorite?.let { isFavorite ->
                CustomAccessibilityAction(stringResource(favoriteActionLabel(isFavorite, plug.type))) {
                    onFavoriteButtonClick(plug)
                    // Returning true reports the accessibility action as handled.
                    true
                }
            }
            Modifier
                .trackImpression { onImpression(plug) }
                .clickable(
                    onClickLabel = stringResource(
                        when (plug.type) {
                            // The click label resource is chosen by content type, SERIES or
                            // PROGRAM.
                            Section.Plug.Card.ContentType.SERIES -> 2131886841
                            Section.Plug.Card.ContentType.PROGRAM -> 2131886840
                        },
                    ),
                ) { onClick(plug) }
                .semantics {
                    favoriteAction?.let { customActions = listOf(it) }
                }
                .background(plug.colors.background)
        }
    }

    // The clip is applied before cardModifier, so the shimmer, background and click indication are
    // all bounded by the medium shape.
    Column(
        modifier = modifier
            .clip(LocalAppShapes.current.medium)
            .then(cardModifier),
    ) {
        // The image is hidden from accessibility, so the card's own click label and actions
        // describe it.
        CardImage(plug, Modifier.clearAndSetSemantics { })
        CardContent(plug, onFavoriteButtonClick, Modifier.padding(16.dp))
    }
}

/**
 * Draws nothing when favorite state is unknown. Otherwise it shows a round toggle icon that
 * reports clicks through the callback, with a Lottie overlay animated on adding.
 */
@Composable
private fun FavoriteButton(
    plug: Section.Plug.Card,
    onFavoriteButtonClick: (Section.Plug.Card) -> Unit,
) {
    val animatable = rememberLottieAnimatable()
    // The "**" key path matches every layer, so the whole animation is tinted with favoriteIcon
    // using SRC_ATOP.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.COLOR_FILTER,
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                plug.colors.favoriteIcon.toArgb(),
                BlendModeCompat.SRC_ATOP,
            ),
            "**",
        ),
    )
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Paired with indication = null in clickable, so pressing shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    val isFavorite = plug.favorite?.isFavorite
    if (isFavorite != null) {
        Box(
            modifier = Modifier.size(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The icon resource depends on both the favorite state and the dark theme, which gives
            // four variants.
            val icon = if (isFavorite) {
                painterResource(if (LocalIsDarkTheme.current) 2131232040 else 2131232038)
            } else {
                painterResource(if (LocalIsDarkTheme.current) 2131232039 else 2131232037)
            }
            Image(
                painter = icon,
                contentDescription = stringResource(2131886449),
                modifier = Modifier
                    .clip(CircleShape)
                    .fillMaxSize()
                    .background(plug.colors.favoriteBackground)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = stringResource(favoriteActionLabel(isFavorite, plug.type)),
                    ) {
                        // The callback runs first. isFavorite is the value captured at
                        // composition, so it reflects the state before this click, and !isFavorite
                        // means the click is adding.
                        onFavoriteButtonClick(plug)
                        scope.launch {
                            // The animation only plays when the plug is added to favorites
                            if (!isFavorite) {
                                // fromRawResSync loads the composition inside the launched
                                // coroutine rather than suspending on a background load.
                                val composition = LottieCompositionFactory.fromRawResSync(context, 2131820546).value
                                animatable.animate(composition)
                            }
                        }
                    }
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(plug.colors.favoriteIcon),
            )
            // The composition stays null until the first add animation, so nothing is drawn before
            // then. unbounded wrapContentSize lets the 100dp animation extend past the 32dp box,
            // centred on the icon.
            LottieAnimation(
                composition = animatable.composition,
                progress = { animatable.progress },
                modifier = Modifier
                    .wrapContentSize(unbounded = true)
                    .size(100.dp),
                dynamicProperties = dynamicProperties,
            )
        }
    }
}

/**
 * Draws one label as text on a small-shape background, padded by spacingXs.
 */
@Composable
private fun PlugLabel(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier
            .clip(LocalAppShapes.current.small)
            .background(backgroundColor)
            .padding(LocalAppDimensions.current.spacingXs),
        color = textColor,
    )
}

@Composable
private fun CardImage(
    plug: Section.Plug,
    modifier: Modifier,
) {
    // The 16:9 ratio applies to both states, so a loading placeholder occupies the same image area
    // as a loaded card.
    Box(modifier = modifier.aspectRatio(16f / 9f)) {
        when (plug) {
            is Section.Plug.Loading -> Box(modifier = Modifier.fillMaxSize())
            is Section.Plug.Card -> {
                // A null content description matches the cleared semantics the caller applies to
                // this image.
                AppImage(plug.image, null)
                // The badge is optional and is drawn in the top-end corner over the image.
                plug.badge?.let { badge ->
                    LabelText(badge, Modifier.align(Alignment.TopEnd))
                }
            }
        }
    }
}

/**
 * Maps content type and current state to a string resource ID, so the visible button and the
 * accessibility action always share the same label. Each of the four combinations of SERIES or
 * PROGRAM with favorite or not has its own resource.
 */
private fun favoriteActionLabel(isFavorite: Boolean, type: Section.Plug.Card.ContentType): Int =
    when (type) {
        Section.Plug.Card.ContentType.SERIES -> if (isFavorite) 2131886944 else 2131886120
        Section.Plug.Card.ContentType.PROGRAM -> if (isFavorite) 2131886943 else 2131886119
    }
