/*
 * Lays out the Android TV device-code login help screen in Compose. Screen fills the display with
 * a centred Column and stacks Headings, Body and the cancel card beneath each other. Headings and
 * Body put their Texts straight into the caller's Column, so they stack vertically only when
 * called inside one. Nearly every text is limited to 65% of the width, and the Column's horizontal
 * centring turns them into one centred block.
 */
package devicecode

import app.compose3.StyledText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose3.TonalCard
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import app.platform.PlatformUtils.Companion.annotatedStringResource
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

/**
 * Lays out the lead text, the code box and the closing text left to right. The code box is padded
 * both before and after its background: the outer padding spaces it from its neighbours, and the
 * inner padding keeps the code off the box's edges. Its semantics give screen readers the model's
 * content description instead of the raw code.
 */
@Composable
private fun Instructions(uiModel: DeviceCodeUiModel) {
    // The Row takes the same 65% width as the Texts around it, so its start edge lines up with
    // theirs.
    Row(Modifier.fillMaxWidth(0.65f)) {
        Text(
            text = annotatedStringResource(R.string.devicecode_screen_help_body1),
            modifier = Modifier.padding(top = 4.dp),
            style = TypographyStyles.cache.current.body,
        )
        // The code itself, shown on a coloured box between the two texts
        StyledText(
            uiModel.activationCode,
            Modifier
                .padding(horizontal = LocalNrkDimensions.current.nrkSmall)
                .selrilixShapeBackground(LocalShapes.current.small) { medium }
                .padding(LocalNrkDimensions.current.nrkSmall)
                .semantics { contentDescription = uiModel.activationCodeContentDescription },
            { light },
            style = TypographyStyles.cache.current.title3.copy(fontSize = 15.sp),
        )
        // This text has the same 4 dp top padding as the opening text, so both sit at the same
        // height beside the taller padded code box.
        Text(
            text = stringResource(R.string.devicecode_screen_help_yes),
            modifier = Modifier.padding(top = 4.dp),
            style = TypographyStyles.cache.current.body,
        )
    }
}

/**
 * Shows the cancel card and gives it focus once, when it first enters composition, so the remote's
 * select key cancels without the user moving focus first.
 */
@Composable
fun CancelButtonText(cancelClick: () -> Unit) {
    // remember keeps one requester across recompositions, so it stays the one attached to the
    // card.
    val focusRequester = remember { FocusRequester() }
    val modifier = Modifier
        .focusRequester(focusRequester)
        .padding(top = LocalNrkDimensions.current.nrkExtraSmall)
        .focusProperties { down = focusRequester }

    TonalCard(modifier = modifier, onClick = cancelClick) {
        Text(text = stringResource(R.string.devicecode_screen_help_cancel))
    }

    // Keyed on Unit, this runs once per entry into composition, after the modifier chain that
    // attaches the requester is in place.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * The order of the three calls is their order on screen, top to bottom, and Arrangement.Center
 * centres the whole group vertically.
 */
@Composable
internal fun Screen(uiModel: DeviceCodeUiModel, cancelClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp, SelrilixBackgroundColorLambda()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Headings()
        Body(uiModel)
        CancelButtonText(cancelClick)
    }
}

/**
 * Title, subheading and two paragraphs, each after the first padded more at the top than the one
 * before: extra small, then small, then medium.
 */
@Composable
internal fun Headings() {
    Text(text = stringResource(R.string.devicecode_screen_help_title), modifier = Modifier.fillMaxWidth(0.65f), style = TypographyStyles.cache.current.title3)
    Text(text = stringResource(R.string.devicecode_screen_title1),
        modifier = Modifier
            .fillMaxWidth(0.65f)
            .padding(top = LocalNrkDimensions.current.nrkExtraSmall),
        style = TypographyStyles.cache.current.subhead1,
    )
    Text(text = annotatedStringResource(R.string.devicecode_screen_title2),
        modifier = Modifier
            .fillMaxWidth(0.65f)
            .padding(top = LocalNrkDimensions.current.nrkSmall),
        style = TypographyStyles.cache.current.body,
    )

    Text(text = annotatedStringResource(R.string.devicecode_screen_title3),
        modifier = Modifier
            .fillMaxWidth(0.65f)
            .padding(top = LocalNrkDimensions.current.nrkMedium),
        style = TypographyStyles.cache.current.body,
    )
}

/**
 * The URL paragraph passes the model's activationUrl as a format argument, so the URL comes from
 * the ui model and not from the resource text.
 */
@Composable
internal fun Body(uiModel: DeviceCodeUiModel) {
    Text(text = stringResource(R.string.devicecode_screen_body1),
        modifier = Modifier
            .fillMaxWidth(0.65f)
            .padding(top = LocalNrkDimensions.current.nrkExtraSmall),
        style = TypographyStyles.cache.current.subhead1,
    )
    Text(
        text = annotatedStringResource(R.string.devicecode_screen_body2, uiModel.activationUrl),
        modifier = Modifier
            .fillMaxWidth(0.65f)
            .padding(top = LocalNrkDimensions.current.nrkSmall),
        style = TypographyStyles.cache.current.body,
    )
    Instructions(uiModel)
    Text(
        text = annotatedStringResource(R.string.devicecode_screen_body5),
        modifier = Modifier.fillMaxWidth(0.65f),
        style = TypographyStyles.cache.current.body,
    )
    Text(
        text = annotatedStringResource(R.string.devicecode_screen_body6),
        modifier = Modifier
            .padding(top = LocalNrkDimensions.current.nrkExtraSmall)
            .fillMaxWidth(0.65f),
        style = TypographyStyles.cache.current.body,
    )
}
