/*
 * Shows a split screen that offers either a QR code built from the model's URI or the model's
 * activation code as large text, beside a text panel whose button switches between the two.
 * DeviceCodeSplit holds the state: a button in QRContent or CodeContent sets content, and two
 * effects keyed on content play a sideways nudge of a small box and then, after 290 ms, flip
 * showQr and bounce the panels down and back. Both crossfades read showQr, so the QR area and the
 * text panel change together. Each panel moves focus to its own button when it is composed. Only
 * the switch from QR to code reports to the tracker.
 */
package devicecode

import app.analytics.login.ProfileTracker
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.compose3.ClickableButton
import app.compose3.SelrilixText
import app.compose3.StyledText
import effects.LaunchedUpdateEffect
import kotlinx.coroutines.delay
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.compose.koinInject
import app.qrcode.qrCodeSize as QrCodeSize
import app.qrcode.QrCodeStyle
import app.qrcode.QrCodeView
import app.qrcode.data.QrCodeRequest
import theme.SelrilixCompose

@Composable
internal fun DeviceCodeSplit(
    model: DeviceCodeSplitUiModel,
) {
    val tracker = koinInject<ProfileTracker>()
    val iconSize = 120.dp
    Row(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp) { light }
            .padding(start = 115.dp, top = iconSize)
    ) {
        // The chosen method only starts the animations and is never read for drawing, since the
        // crossfades read showQr.
        var content by remember { mutableStateOf<LoginMethod>(LoginMethod.Qr) }
        // Starts true to match the initial Qr method, because later changes flip it rather than
        // derive it from content.
        var showQr by remember { mutableStateOf(true) }
        val xTranslation = remember { Animatable(0f) }
        // Holds a vertical offset in pixels, not opacity, and is read as translationY by every
        // moving layer.
        val alpha = remember { Animatable(0f) }
        // This value is how far the small box slides left, and the one for 8 below is how far the
        // panels drop.
        val pixelsLarge = SelrilixCompose.dpToPx(100)
        val media = SelrilixCompose.dpToPx(8)
        // Nudges the dot sideways and back whenever the login method changes.
        LaunchedUpdateEffect(content) {
            // Each animateTo suspends until it finishes, so the out move, the 60 ms pause and the
            // return run one after another, 300 ms in all.
            xTranslation.animateTo(
                -pixelsLarge,
                animationSpec = tween(
                    durationMillis = 120,
                    easing = CubicBezierEasing(0f, 0.64f, 0.58f, 1.02f)
                )
            )
            delay(60)
            xTranslation.animateTo(
                0f,
                animationSpec = tween(
                    durationMillis = 120,
                    easing = CubicBezierEasing(0.37f, 0.00f, 1.00f, 0.73f)
                )
            )
        }
        // Swaps the shown content after a short delay and lets it spring back into place.
        LaunchedUpdateEffect(content) {
            // 240 + 50 gives 290 ms, so the swap lands while the box is sliding back, about 10 ms
            // before it settles at 0.
            delay(240 + 50L)
            // Flipping keeps showQr matched with content only because each content change is a
            // real change: during the delay the old button still sets the method it already holds,
            // which leaves the key unchanged.
            showQr = !showQr
            // The drop takes 100 ms and completes before the spring below starts, because
            // animateTo suspends.
            alpha.animateTo(animationSpec = tween(100), targetValue = media)
            // A damping ratio below 1 lets the return overshoot 0 slightly before it settles.
            alpha.animateTo(0f, spring(dampingRatio = 0.9f, stiffness = 200f))
        }
        // The translation is applied in the graphics layer, so the nudge moves only the drawing
        // and never shifts the QR area beside it.
        Box(
            modifier = Modifier
                .graphicsLayer { translationX = xTranslation.value }
                .padding(end = 10.dp)
                .size(50.dp)
                .selrilixBackground(50.dp) { mediumDark40 }
        )
        // Moves the whole QR or code area with the drop and spring offset.
        Box(modifier = Modifier.graphicsLayer { translationY = alpha.value }) {
            Crossfade(
                targetState = showQr,
                animationSpec = tween(100),
                label = "crossfadeQr"
            ) { isQr ->
                if (isQr) {
                    // The QR request takes whole pixels, so the Dp size is rounded under the
                    // current density.
                    val sizePx = with(LocalDensity.current) { QrCodeSize.roundToPx() }
                    QrCodeView(
                        QrCodeRequest(model.qrCodeUri, sizePx, QrCodeStyle.NrkTv),
                        modifier = Modifier.graphicsLayer { translationY = alpha.value },
                        shape = RoundedCornerShape(0)
                    )
                } else {
                    // Uses the same QrCodeSize as the QR code, so the area keeps its footprint
                    // when the crossfade swaps states.
                    Box(
                        modifier = Modifier
                            .size(QrCodeSize)
                            .selrilixBackground(0.dp) { mediumDark40 }
                    ) {
                        // The semantics modifier gives accessibility services the model's
                        // description of the code in place of the raw code text.
                        StyledText(
                            model.activationCode,
                            Modifier
                                .align(Alignment.Center)
                                .padding(SelrilixCompose.dimensions.nrkExtraLarge)
                                .semantics { contentDescription = model.activationCodeContentDescription }
                                .graphicsLayer { translationY = alpha.value },
                            { light },
                            style = SelrilixCompose.typography.largeTitle
                        )
                    }
                }
            }
        }
        // The end inset reuses iconSize, the same 120 dp used for the row's top padding.
        Box(
            modifier = Modifier
                .padding(
                    start = SelrilixCompose.dimensions.nrkMedium,
                    top = SelrilixCompose.dimensions.nrkMedium,
                    end = iconSize
                )
                .wrapContentSize()
                .graphicsLayer { translationY = alpha.value }
        ) {
            Crossfade(
                targetState = showQr,
                animationSpec = tween(250),
                label = "crossfadeText"
            ) { targetContent ->
                if (targetContent) {
                    // Reports to the tracker only on this QR-to-code switch; the switch back below
                    // reports nothing.
                    QRContent(model, onClick = {
                        content = LoginMethod.DeviceCode
                        tracker.leavingProfileLogin()
                    })
                } else {
                    CodeContent(model, onClick = {
                        content = LoginMethod.Qr
                    })
                }
            }
        }
    }
}

/**
 * Builds the code-mode panel: title, a description in two parts, a decorative illustration and a
 * button that calls onClick to return to the QR view.
 */
@Composable
internal fun CodeContent(
    model: DeviceCodeSplitUiModel,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        Text(
            model.activationTitleText,
            modifier = Modifier.padding(start = SelrilixCompose.dimensions.nrkLarge),
            style = SelrilixCompose.typography.headline
        )
        Text(
            model.activationDescription,
            modifier = Modifier.padding(
                start = SelrilixCompose.dimensions.nrkLarge,
                top = SelrilixCompose.dimensions.nrkMedium
            ),
            style = SelrilixCompose.typography.body
        )
        // The second part uses SelrilixText with positional style and modifier arguments, unlike
        // the Text calls above.
        SelrilixText(
            model.activationDescriptionPart2,
            SelrilixCompose.typography.body,
            Modifier.padding(
                start = SelrilixCompose.dimensions.nrkLarge,
                top = SelrilixCompose.dimensions.nrkMedium
            )
        )
        // A null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painterResource(R.drawable.devicecode_illustration),
            null,
            Modifier
                .padding(
                    start = SelrilixCompose.dimensions.nrkLarge,
                    top = SelrilixCompose.dimensions.nrkMedium
                )
                .width(172.dp)
        )
        // Remembered per composition of this panel, and each crossfade switch composes the panel
        // afresh, so every switch gets a new requester.
        val focusRequester = remember { FocusRequester() }
        ClickableButton(
            modifier = Modifier
                .padding(
                    start = SelrilixCompose.dimensions.nrkLarge,
                    top = SelrilixCompose.dimensions.nrkSmall
                )
                .focusRequester(focusRequester),
            onClick = onClick
        ) {
            Text(stringResource(R.string.device_code_show_qr))
        }
        // Runs once after this panel first composes, when the requester is attached to the button,
        // so focus moves to it on each switch into code mode.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Builds the QR-mode panel the same way as CodeContent, without the second description part and
 * with the label for showing the code; its button takes focus on entry in the same way.
 */
@Composable
internal fun QRContent(
    model: DeviceCodeSplitUiModel,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        Text(
            model.qrTitleText,
            modifier = Modifier.padding(start = SelrilixCompose.dimensions.nrkLarge),
            style = SelrilixCompose.typography.headline
        )
        Text(
            model.qrDescription,
            modifier = Modifier.padding(
                start = SelrilixCompose.dimensions.nrkLarge,
                top = SelrilixCompose.dimensions.nrkMedium
            ),
            style = SelrilixCompose.typography.body
        )
        Image(
            painterResource(R.drawable.devicecode_illustration),
            null,
            Modifier
                .padding(
                    start = SelrilixCompose.dimensions.nrkLarge,
                    top = SelrilixCompose.dimensions.nrkMedium
                )
                .width(172.dp)
        )
        val focusRequester = remember { FocusRequester() }
        ClickableButton(
            modifier = Modifier
                .padding(
                    start = SelrilixCompose.dimensions.nrkLarge,
                    top = SelrilixCompose.dimensions.nrkSmall
                )
                .focusRequester(focusRequester),
            onClick = onClick
        ) {
            Text(stringResource(R.string.device_code_show_code))
        }
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
