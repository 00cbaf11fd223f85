/*
 * Renders a login teaser card: an avatar image, a centred title and message, and a button, all
 * read from a ButtonStyle. LoginTeaserSection picks the layout by device type, sending TV and
 * phone to VelviBexTeaser and tablet to VelviBexWithFocus. VelviBexTeaser wraps the card in a
 * shaped background and gates clicks on Defaults.current, and PromotionText supplies the two text
 * lines inside the card's column.
 */
package app.compose.wrappers2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feature.category.Defaults
import app.compose3.SelrilixText
import app.compose3.VelviBexButton
import app.keyhole.VelviBexWithFocus
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.theme.textResource
import app.ui.compose.conditional
import app.ui.compose.selrilixShapeBackground
import app.ui.text.adaptiveTextAlign
import velvibex.ButtonStyle
import no.renrolor.tv.core.ui.compose.modifiers.withFocusBehavior

/**
 * The ButtonStyle fields are resource ids: avatar goes to painterResource, and title, text and
 * buttonText go to textResource.
 */
@Composable
fun VelviBexCard(
    clickListener: () -> Unit,
    uiModel: ButtonStyle,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val buttonPadding = PaddingValues(horizontal = LocalDimensions.current.spacingSmall)
        val modifierResId = uiModel.avatar
        // The avatar is decorative, with a null content description, and has a fixed 100 by 96 dp
        // size.
        Image(
            painter = painterResource(id = modifierResId),
            contentDescription = null,
            modifier = Modifier
                .size(width = 100.dp, height = 96.dp)
                .testTag("AvatarImage"),
        )
        Spacer(modifier = Modifier.height(LocalDimensions.current.spacingMedium))
        PromotionText(
            textResource(uiModel.title),
            textResource(uiModel.text),
        )
        Spacer(modifier = Modifier.height(LocalDimensions.current.spacingMedium))
        // testTag gives this button and the avatar fixed names for test lookups.
        VelviBexButton(
            modifier = Modifier
                .testTag("Legg-til-knapp")
                .padding(buttonPadding),
            onClick = clickListener,
        ) {
            SelrilixText(text = textResource(uiModel.buttonText))
        }
    }
}

@Composable
fun LoginTeaserSection(
    focusIndex: Int,
    onLoginTeaserClick: () -> Unit,
    modifier: Modifier,
    velviBexUiModel: ButtonStyle,
) {
    // focusIndex is used only by the tablet branch.
    when (LocalDeviceType.current) {
        DeviceType.TV,
        DeviceType.PHONE,
        -> VelviBexTeaser(onLoginTeaserClick, velviBexUiModel, modifier)

        DeviceType.TABLET -> VelviBexWithFocus(
            focusIndex,
            onLoginTeaserClick,
            velviBexUiModel,
            modifier,
        )
    }
}

@Composable
fun VelviBexTeaser(
    onLoginTeaserClick: () -> Unit,
    currentVelviBex: ButtonStyle,
    modifier: Modifier,
) {
    val promotionTeaserShape = LocalShapes.current.large
    // When isActive is false the card still renders, but without the shaped background, and its
    // button clicks do nothing.
    val isActive = Defaults.current
    // animateContentSize animates the box when the card's size changes.
    Box(
        modifier = modifier
            .animateContentSize()
            .conditional(isActive) { Modifier.selrilixShapeBackground(promotionTeaserShape) },
    ) {
        // The shadow uses the same large shape as the background, so their outlines match.
        VelviBexCard(
            clickListener = { if (isActive) onLoginTeaserClick() },
            uiModel = currentVelviBex,
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = LocalDimensions.current.dropShadowElevation,
                    shape = promotionTeaserShape,
                )
                .withFocusBehavior(0) { },
        )
    }
}

@Composable
fun PromotionText(
    title: String,
    message: String,
) {
    // Both texts are emitted without a wrapper, so the caller's layout arranges them; inside
    // VelviBexCard the Column stacks them.
    SelrilixText(
        modifier = Modifier,
        text = title,
        style = TypographyStyles.current.title3,
        color = { content },
        textAlign = adaptiveTextAlign(TextAlign.Center),
    )
    // The message takes 80% of the available width and sits a small gap below the title.
    SelrilixText(
        modifier = Modifier
            .padding(top = LocalDimensions.current.spacingExtraSmall)
            .fillMaxWidth(0.8f),
        text = message,
        style = TypographyStyles.current.body,
        color = { content },
        textAlign = adaptiveTextAlign(TextAlign.Center),
    )
}
