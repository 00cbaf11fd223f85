/*
 * Renders a screen that asks the user to approve or cancel a login started from a QR code, drawn
 * entirely from an AcceptQrLoginUiModel and two callbacks. A scrolling column first shows
 * branding, which is a logo plus a large tinted image in portrait and only the logo otherwise.
 * Below that come the login text, an accept area chosen by the model's loginButtonState, and a
 * cancel button. After the first frame, a one-time effect scrolls the cancel button into view and
 * gives it focus.
 */
package app.qrcode

import app.theme.ColorSchemeLocal.LocalColorsState as LocalSelrilixColors
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.nrkDimensions
import theme.SelrilixCompose.typography as nrkTypography
import app.tasks.DisplayUtils
import app.compose3.TonalCard as ClickableCards
import app.compose3.PrimaryLargeSelrilixButton
import app.compose3.StyledText
import app.compose3.SelrilixText as StyledText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.android.awaitFrame
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * The only state kept here is the two remembered requesters. Neither callback changes
 * loginButtonState, so the accept area switches only when the caller supplies a new model.
 */
@Composable
fun AcceptQrUi(
    model: AcceptQrLoginUiModel,
    onAcceptClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selrilixBackground(0.dp) { medium }
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Orientation is read from the current configuration, so a rotation recomposes into the
        // other branch. Portrait gets a dark header that also pads for the status bar.
        if (DisplayUtils.isPortrait(LocalConfiguration.current)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .selrilixBackground(0.dp) { dark }
                    .statusBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_nrk_tv_logo),
                    contentDescription = stringResource(id = R.string.nrktv_logo_title),
                    modifier = Modifier
                        .padding(LocalNrkDimensions.current.nrkLarge)
                        .wrapContentSize()
                )
                // The image is decorative, so its null contentDescription keeps it out of
                // accessibility. Its height follows from the full width through the fixed aspect
                // ratio, and it is tinted with the theme's light colour.
                Image(
                    painter = painterResource(id = R.drawable.in_nrk_stor),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.1398176f),
                    colorFilter = ColorFilter.tint(LocalSelrilixColors.current.value.light)
                )
            }
        } else {
            // Landscape shows only the logo with top padding, without the dark header, the status
            // bar padding or the large image, which leaves vertical room for the buttons.
            Image(
                painter = painterResource(id = R.drawable.ic_nrk_tv_logo),
                contentDescription = stringResource(id = R.string.nrktv_logo_title),
                modifier = Modifier
                    .padding(top = LocalNrkDimensions.current.nrkLarge)
                    .wrapContentSize()
            )
        }
        // The inner column is centred in this box, so the text and buttons stay horizontally
        // centred whatever the branding above them.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StyledText(
                    text = model.loginTextAndUsername,
                    style = nrkTypography.title1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = nrkDimensions().nrkMedium,
                            vertical = nrkDimensions().nrkLarge
                        ),
                    textAlign = TextAlign.Center
                )
                // Each LoginButtonState picks the accept area. Loading shows dimmed text with
                // nothing to click, Idle shows a primary button and Pending shows a tonal card.
                // Both clickable variants call the same onAcceptClick.
                when (model.loginButtonState) {
                    LoginButtonState.Loading -> {
                        StyledText(
                            text = stringResource(id = R.string.loading),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = nrkDimensions().nrkMedium,
                                    end = nrkDimensions().nrkMedium,
                                    bottom = nrkDimensions().nrkLarge
                                ),
                            style = nrkTypography.body,
                            color = { whiteMedium30 },
                            textAlign = TextAlign.Center
                        )
                    }
                    LoginButtonState.Idle -> {
                        // widthIn(0.dp, 320.dp) comes before fillMaxWidth, so on a wide screen the
                        // button fills only up to 320dp instead of the full width. The card and
                        // cancel button use the same cap, so all three line up.
                        PrimaryLargeSelrilixButton(
                            modifier = Modifier
                                .padding(horizontal = nrkDimensions().nrkMedium)
                                .widthIn(0.dp, 320.dp)
                                .fillMaxWidth(),
                            onClick = { onAcceptClick() }
                        ) { color ->
                            Text(
                                text = stringResource(id = R.string.qr_display_yes),
                                color = color,
                                style = TypographyStyles.cache.current.label1
                            )
                        }
                    }
                    LoginButtonState.Pending -> {
                        ClickableCards(
                            modifier = Modifier
                                .padding(horizontal = nrkDimensions().nrkMedium)
                                .widthIn(0.dp, 320.dp)
                                .fillMaxWidth(),
                            onClick = { onAcceptClick() }
                        ) {
                            // The Pending card uses the approve string rather than the yes text of
                            // the Idle button, and it takes the card's default text styling
                            // instead of label1.
                            Text(text = stringResource(id = R.string.qr_display_approve))
                        }
                    }
                }

                // remember keeps the same requester instances across recompositions. That way the
                // effect below acts on the objects actually attached to the cancel button's
                // modifier.
                val bringIntoViewRequester = remember { BringIntoViewRequester() }
                val focusRequester = remember { FocusRequester() }
                // The cancel button is shown in every button state, and its label comes from the
                // model rather than from a string resource.
                PrimaryLargeSelrilixButton(
                    modifier = Modifier
                        .padding(
                            horizontal = nrkDimensions().nrkMedium,
                            vertical = nrkDimensions().nrkSmall
                        )
                        .widthIn(0.dp, 320.dp)
                        .fillMaxWidth()
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .focusRequester(focusRequester),
                    onClick = { onCancelClick() }
                ) { color ->
                    Text(
                        text = model.cancelButtonText,
                        color = color,
                        style = TypographyStyles.cache.current.label1
                    )
                }
                // Wait one frame so the layout is measured before scrolling the cancel button into view
                LaunchedEffect(key1 = Unit) {
                    // Keyed on Unit, the effect runs once when this composable enters composition,
                    // and later model updates do not restart it.
                    awaitFrame()
                    // bringIntoView suspends, so the focus request below runs only after this
                    // scroll request returns.
                    bringIntoViewRequester.bringIntoView()
                    // The screen's focus starts there too, so a TV's remote reaches its buttons.
                    focusRequester.requestFocus()
                }
            }
        }
    }
}
