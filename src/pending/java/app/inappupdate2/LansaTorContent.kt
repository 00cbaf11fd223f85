/*
 * Renders a full-screen retry prompt inside the app theme, with a centred message, a gap, then a
 * button. The button is disabled while isRefreshing is true, so taps cannot fire onRefresh during
 * a refresh that is already running.
 */
package app.inappupdate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkTypography
import app.theme.ThemedAppContent
import app.theme.stringResource
import app.compose3.StyledText
import app.compose3.PaddedCustomButton
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Shows a retry message and button on the selrilix dark background. The button calls onRefresh
 * directly and does not change isRefreshing itself.
 */
@Composable
fun LansaTorContent(isRefreshing: Boolean, onRefresh: () -> Unit) {
    ThemedAppContent {
        val dimensions = LocalNrkDimensions.current
        // Modifier order matters here: the background is applied before padding, so it covers the
        // whole screen and only the content is inset.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .selrilixBackground(0) { it.dark }
                    .padding(dimensions.nrkMedium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text colour is given as a lambda over the palette rather than as a fixed colour.
            StyledText(
                text = stringResource(InAppUpdate2Section.app_update2_not_available_try_again),
                color = { it.textColor },
                textAlign = TextAlign.Center,
                style = LocalNrkTypography.current.body,
            )
            Spacer(modifier = Modifier.height(dimensions.nrkLarge))
            // Whether the button is enabled depends only on the isRefreshing parameter, which is
            // read again on each recomposition.
            PaddedCustomButton(
                onClick = onRefresh,
                isEnabled = !isRefreshing,
                text = { StyledText(stringResource(InAppUpdate2Section.app_update2_try_again)) },
            )
        }
    }
}
