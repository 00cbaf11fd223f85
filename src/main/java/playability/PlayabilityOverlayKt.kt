/*
 * Draws the overlay for content that cannot be played, as a full-width column centred on both axes
 * over a background that fades in. It shows the model's optional icon, its message, an optional
 * supplement, optional links and an optional action button, in that order from top to bottom. Link
 * and button clicks only call the caller's callbacks, so the caller decides what happens next.
 * PlayabilityLinks draws the links as a list of underlined tappable titles.
 */
package playability

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.theme.TypographyStyles
import app.theme.Easings
import app.compose3.StyledText
import app.compose3.PrimaryLargeSelrilixButton
import app.compose3.PainterIcon
import androidx.compose.ui.graphics.RectangleShape
import branotec.AlphaBackgroundLayer
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import ui.model.LinkUiModel

@Composable
internal fun PlayabilityOverlay(
    modifier: Modifier = Modifier,
    playability: PosterUiModel,
    onButtonClicked: (PosterUiModel.PlayabilityAction) -> Unit,
    onLinkClicked: (LinkUiModel) -> Unit,
) {
    // The value starts at 0f and is remembered, so a recomposition does not restart the fade from
    // transparent.
    val backgroundTransparency = remember { Animatable(0f) }
    // With a Unit key this runs only when the overlay enters the composition, so the fade plays
    // once, from 0 to 1 over 400 ms.
    LaunchedEffect(Unit) {
        launch {
            backgroundTransparency.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 400, easing = Easings.easeDefault),
            )
        }
    }

    // The background layer reads the animation through asState(), so it redraws as the alpha
    // changes without recomposing the column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .selrilixShapeBackground(RectangleShape, AlphaBackgroundLayer(backgroundTransparency.asState()))
            .testTag("PlayabilityOverlayBox"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The painter's own contentDescription is null, and the message is set as the semantics
        // description instead, so screen readers hear the message on the icon.
        playability.icon?.let { icon ->
            PainterIcon(
                painter = icon.painter(),
                contentDescription = null,
                tint = { white },
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("PlayabilityIcon")
                    .semantics { contentDescription = playability.message },
            )
        }

        // The message is always shown and is the only text that does not depend on a nullable
        // field.
        StyledText(
            text = playability.message,
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally)
                .testTag("PlayabilityMessage"),
            color = { white },
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.subhead1,
        )

        // A null supplement leaves out the whole text, including its 8 dp top padding.
        playability.supplement?.let { supplement ->
            StyledText(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("PlayabilityMessageSupplement"),
                text = supplement,
                color = { whiteMedium30 },
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.footnote,
            )
        }

        // Both a null list and an empty list skip the links block, so no 16 dp gap is left behind.
        playability.links?.takeIf { it.isNotEmpty() }?.let {
            PlayabilityLinks(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("PlayabilityLinks"),
                links = it,
                onLinkClicked = onLinkClicked,
            )
        }

        // The button appears only when hasAction is true and actionText is not null. If either
        // check fails, neither the spacer nor the button is drawn.
        if (playability.hasAction) {
            playability.actionText?.let { actionText ->
                Spacer(Modifier.padding(top = 8.dp))
                // A click sends the model's action to onButtonClicked. The button passes its
                // content colour to the label so the text matches the button style.
                PrimaryLargeSelrilixButton(
                    modifier = Modifier
                        .testTag("PlayabilityActionButton")
                        .align(Alignment.CenterHorizontally),
                    onClick = { onButtonClicked(playability.action!!) },
                ) { contentColor ->
                    Text(
                        text = actionText,
                        color = contentColor,
                        style = TypographyStyles.cache.current.subhead1,
                    )
                }
            }
        }
    }
}

/**
 * Lays out the given links top to bottom, each followed by its own 4 dp top padding.
 */
@Composable
internal fun PlayabilityLinks(
    modifier: Modifier,
    links: List<LinkUiModel>,
    onLinkClicked: (LinkUiModel) -> Unit,
) {
    Column(
        modifier = modifier.testTag("PlayabilityLinks"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each title sets its own align(CenterHorizontally), which overrides the column's Start
        // alignment. Because the indication is null, a click shows no ripple before onLinkClicked
        // gets that link.
        links.forEach { link ->
            Text(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable(interactionSource = null, indication = null, onClick = { onLinkClicked(link) }),
                text = link.title,
                textDecoration = TextDecoration.Underline,
                style = TypographyStyles.cache.current.footnote,
            )
        }
    }
}
