/*
 * Compose UI for the device code screen, driven by a DeviceCodeUiModel and two click callbacks.
 * DeviceCodeContent puts a QR code and the text body side by side, then adds the button pair
 * below. DeviceCodeLoading and DeviceCodeHeader are separate layouts that show a loader on the
 * same dark background. The click callbacks pass unchanged down to the two TonalCards, and the
 * first card takes focus once on entry.
 */
package devicecode

import androidx.compose.ui.res.stringResource
import app.theme.LocalShapes
import app.compose3.StyledText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose3.SelrilixText
import app.compose3.TonalCard
import app.qrcode.QrCodeStyle
import app.qrcode.QrCodeView
import app.qrcode.data.QrCodeRequest
import app.qrcode.qrCodeSize
import app.platform.PlatformUtils.Companion.parseColoredString
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkLoader
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

/**
 * Places two TonalCards side by side, centred at the bottom of a full-width Box; the Box is what
 * lets the Row use BottomCenter alignment.
 */
@Composable
fun CancelAndHelpButtons(
    cancelClick: () -> Unit,
    helpClick: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the effect below targets the
    // instance that is actually attached to the first card.
    val focusRequester = remember { FocusRequester() }

    Box(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 70.dp),
            horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall)
        ) {
            // Card order matters: this first card gets cancelClick and the FocusRequester, so it
            // is the one focused on entry.
            TonalCard(
                modifier = Modifier.focusRequester(focusRequester),
                onClick = cancelClick,
                content = ChildrenDeviceCodeButtonLambdas.primaryButtonLambda
            )

            TonalCard(
                onClick = helpClick,
                content = ChildrenDeviceCodeButtonLambdas.secondaryButtonLambda
            )
        }
    }

    // The cancel button gets focus once the screen is shown
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once, when this composable enters composition, and by then the
        // modifier has attached the requester to its node.
        focusRequester.requestFocus()
    }
}

@Composable
fun DeviceCodeBody(uiModel: DeviceCodeUiModel) {
    Column(
        Modifier.padding(
            start = LocalNrkDimensions.current.nrkMedium,
            top = LocalNrkDimensions.current.nrkLarge,
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title goes through parseColoredString; description and activationCode are
        // passed as they are.
        Text(
            text = parseColoredString(uiModel.titleText),
            style = TypographyStyles.cache.current.title1,
            modifier = Modifier.padding(start = LocalNrkDimensions.current.nrkSmall)
        )

        SelrilixText(
            text = uiModel.description,
            style = TypographyStyles.cache.current.body,
            modifier = Modifier.padding(
                start = LocalNrkDimensions.current.nrkSmall,
                top = LocalNrkDimensions.current.nrkMedium,
            ),
        )

        // The code itself, shown in a shaped box
        StyledText(
            text = uiModel.activationCode,
            style = TypographyStyles.cache.current.title1.copy(fontSize = 15.sp),
            modifier = Modifier
                .padding(
                    start = LocalNrkDimensions.current.nrkSmall,
                    top = LocalNrkDimensions.current.nrkMedium,
                )
                .selrilixShapeBackground(LocalShapes.current.medium) { medium }
                .padding(
                    start = LocalNrkDimensions.current.nrkExtraSmall,
                    top = LocalNrkDimensions.current.nrkExtraSmall,
                    end = LocalNrkDimensions.current.nrkExtraSmall,
                    bottom = LocalNrkDimensions.current.nrkExtraSmall,
                )
                .semantics { contentDescription = uiModel.activationCodeContentDescription },
            color = { light },
        )
    }
}

@Composable
fun DeviceCodeContent(
    uiModel: DeviceCodeUiModel,
    cancelClick: () -> Unit,
    helpClick: () -> Unit
) {
    // The QR view and then the body run left to right, inset 165.dp on both sides and 90.dp from
    // the top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selrilixBackground(0.dp) { dark }
            .padding(start = 165.dp, top = 90.dp, end = 165.dp)
    ) {
        // QrCodeRequest takes a pixel size, so the Dp value qrCodeSize is rounded with the current
        // density; for example, 200.dp at density 2.0 gives 400 px.
        val qrCodeSizePx = with(LocalDensity.current) { qrCodeSize.roundToPx() }
        QrCodeView(QrCodeRequest(uiModel.qrCodeUri, qrCodeSizePx, QrCodeStyle.NrkTv))
        DeviceCodeBody(uiModel)
    }
    // The buttons are emitted after the Row and outside it, so where they land depends on the
    // layout of the caller.
    CancelAndHelpButtons(cancelClick, helpClick)
}

@Composable
fun DeviceCodeLoading() {
    // Fills the width with the dark background and centres the loader horizontally; vertical
    // centring only takes effect if the caller gives the Column extra height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .selrilixBackground(0.dp) { dark },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NrkLoader()
    }
}

@Composable
fun DeviceCodeHeader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .selrilixBackground(0.dp) { dark },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A transparent loader background lets the dark Column show through, and the loading text
        // sits below the loader.
        NrkLoader(backgroundColor = Color.Transparent)

        Text(
            text = stringResource(R.string.devicecode_loading),
            modifier = Modifier
                .wrapContentSize()
                .padding(LocalNrkDimensions.current.nrkMedium),
            style = TypographyStyles.cache.current.headline
        )
    }
}
