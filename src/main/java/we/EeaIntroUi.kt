/*
 * Draws the EEA intro screen: a background and decoration, then a headline, the model's intro text
 * and two buttons that hand clicks to the caller's cancelClick and nextClick callbacks. The whole
 * column sits at the vertical center of the start edge, inset 98dp. When the screen first enters
 * composition, a coroutine waits for waitForTask and then moves focus to the second button, so
 * next rather than cancel starts out focused.
 */
package we

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.compose3.SelrilixText
import app.compose3.TonalCard
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import coroutines.waitForTask
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.feature.login.R
import feature.login.profile.LoginScreenDecoration

@Composable
fun EeaIntroUi(
    uiModel: EeaIntroFragmentUiModel,
    cancelClick: () -> Unit,
    nextClick: () -> Unit
) {
    val colors = ColorSchemeLocal.LocalColors.current
    val typography = TypographyStyles.cache.current
    val dimensions = LocalNrkDimensions.current

    // remember keeps one FocusRequester across recompositions, so the requester that the effect
    // below asks for focus is the one attached to the second card.
    val focusRequester = remember { FocusRequester() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .selrilixBackground(0.dp) { medium }
    ) {
        // Drawn before the Column inside the Box, so the decoration sits underneath the text and
        // buttons.
        LoginScreenDecoration(true)
        Column(
            modifier = Modifier
                .padding(start = 98.dp)
                .wrapContentHeight()
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.eea_intro_headline),
                color = colors.light,
                style = typography.title2
            )
            SelrilixText(
                text = uiModel.eeaIntroText,
                style = typography.body,
                modifier = Modifier.padding(top = dimensions.nrkMedium)
            )
            Row(modifier = Modifier.padding(top = dimensions.nrkLarge)) {
                TonalCard(
                    onClick = cancelClick,
                    content = ButtonComposables.primaryButtonOne
                )
                // Only this card carries the focusRequester, which is what makes it the target of
                // the initial focus request.
                TonalCard(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = dimensions.nrkSmall)
                        .focusRequester(focusRequester),
                    onClick = nextClick,
                    content = ButtonComposables.primaryButtonTwo
                )
            }

            // Keyed on Unit, this runs once each time the screen enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                waitForTask()
                // Focus is requested only after waitForTask returns; calling requestFocus on a
                // requester not yet attached to a placed node throws IllegalStateException.
                focusRequester.requestFocus()
            }
        }
    }
}
