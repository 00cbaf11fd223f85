/*
 * Shows a row with a round close button and a large button holding a text label and a next-episode
 * icon, animated as part of an enclosing AnimatedVisibility. Both buttons share one fade-out exit.
 * On entry the large button fades and slides in at once, while the close button follows after a
 * delay. Once the row is composed, the large button requests focus, so remote navigation starts on
 * it rather than on the close button.
 */
package app.seek

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose3.PrimarySelrilixButton
import app.compose3.PrimaryLargeSelrilixButton
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.Easings.easeDefault as StandardEasing
import app.theme.dpToPx
import app.ui.compose2.attemptFocus
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalIsInDarkTheme

/**
 * The AnimatedVisibilityScope receiver is required because animateEnterExit is only available
 * there. Both callbacks go straight to the buttons' onClick.
 */
@Composable
fun AnimatedVisibilityScope.BingeButton(
    buttonText: String,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        // Remembered so the same requester survives recomposition and stays attached to the large
        // button.
        val focusRequester = remember { FocusRequester() }
        // 20 dp converted to pixels. Both slide lambdas return it, so each button enters from 20
        // dp below its final position.
        val slideOffset = dpToPx(20.dp)
        // Built once and reused by both buttons, so they leave together with the default tween.
        val fadeOutTransition = fadeOut(tween())

        // The close button appears with a delay after the binge button.
        PrimarySelrilixButton(
            modifier =
                Modifier.animateEnterExit(
                    enter =
                        fadeIn(tween(durationMillis = 1000, delayMillis = 160, easing = StandardEasing)) +
                            slideInVertically(
                                tween(durationMillis = 1000, delayMillis = 160, easing = StandardEasing),
                            ) { slideOffset.toInt() },
                    exit = fadeOutTransition,
                )
                    .size(LocalNrkDimensions.current.buttonHeight)
                    .testTag("BingeButtonCloseTestTag"),
            contentPadding = PaddingValues(0.dp),
            shape = CircleShape,
            onClick = onCloseClick,
            content = primaryButtonContent,
        )
        // This gap separates the close button from the large button.
        Spacer(Modifier.width(LocalNrkDimensions.current.nrkExtraLarge))
        // Default tween with no delay, so this button is already moving while the close button
        // waits out its 160 ms delay before its 1000 ms entry.
        PrimaryLargeSelrilixButton(
            modifier =
                Modifier.animateEnterExit(
                    enter = fadeIn(tween()) + slideInVertically(tween()) { slideOffset.toInt() },
                    exit = fadeOutTransition,
                )
                    .focusRequester(focusRequester)
                    .testTag("BingeButtonTestTag"),
            onClick = onClick,
        ) { color ->
            Text(
                text = buttonText,
                color = color,
                style = TypographyStyles.cache.current.headline,
            )
            // The same extra-large gap separates the label from the icon.
            Spacer(Modifier.width(LocalNrkDimensions.current.nrkExtraLarge))
            // The drawable is picked by the LocalIsInDarkTheme value. It has no content
            // description because the text label beside it is visible.
            Icon(
                painter = painterResource(id = if (LocalIsInDarkTheme.current) R.drawable.ic_next_episode_dark else R.drawable.ic_next_episode),
                contentDescription = null,
                tint = color,
            )
        }
        // Keyed on Unit, so focus is requested once when the row enters composition, not on every
        // recomposition. The effect runs after the composition that attached focusRequester to the
        // large button.
        LaunchedEffect(Unit) {
            focusRequester.attemptFocus("BingeButton")
        }
    }
}
