/*
 * Shows a full-width error panel with an animated illustration, a title and message, and a retry
 * button. ErrorViewMobile fills the description slot from an ErrorUiModel and passes the retry
 * callback to ClickableSurface. ClickableSurface picks a side-by-side layout in landscape and a
 * stacked layout otherwise. Both layouts hand the callback and description to ErrorViewButton,
 * which draws the text above a fixed-width button. Retry fires only from that button, because the
 * surface swallows every other tap.
 */
package app.error.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.compose3.LottieAnimation as IllustrationImage
import app.compose3.PrimarySelrilixButton as PrimaryButton
import app.compose3.StyledText
import app.theme.ColorSchemeLocal.LocalColors as SelrilixComposeColors
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

/**
 * Reads LocalConfiguration, so rotating the device recomposes the panel into the other layout. The
 * caller's modifier tags the outer surface, while contentTestTag goes on the inner box, so tests
 * can find the panel and its content separately.
 */
@Composable
fun ClickableSurface(
    modifier: Modifier,
    onClick: () -> Unit,
    icon: Int,
    description: @Composable () -> Unit,
    contentTestTag: String,
) {
    val colors = SelrilixComposeColors.current
    Surface(
        modifier =
            modifier
                .fillMaxWidth()
                // Consumes taps so they don't reach what lies behind the error view
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = {},
                ),
        color = colors.medium,
    ) {
        Box(modifier = Modifier.testTag(contentTestTag)) {
            // Any orientation other than landscape, including undefined, falls through to the
            // stacked layout.
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ErrorCard(icon, onClick, description)
            } else {
                ErrorCardHorizontalCentered(icon, onClick, description)
            }
        }
    }
}

/**
 * Emits the description and the button straight into the caller's scope, so the enclosing Column
 * stacks and centres them. extraTopPadding sets the gap between the text and the button, and the
 * bottom gap is always the theme's large dimension.
 */
@Composable
fun ErrorViewButton(
    onClick: () -> Unit,
    extraTopPadding: Dp,
    description: @Composable () -> Unit,
) {
    // Must come before the button so the title and message sit above it.
    description()
    PrimaryButton(
        modifier =
            Modifier
                .padding(top = extraTopPadding, bottom = LocalNrkDimensions.current.nrkLarge)
                .width(250.dp),
        onClick = { onClick() },
        content = { StyledText(text = stringResource(R.string.retry), color = { it }) },
    )
}

@Composable
fun ErrorViewMobile(
    uiModel: ErrorUiModel,
    retryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The model's id becomes the content test tag, so each distinct error can be located in UI
    // tests.
    ClickableSurface(
        modifier = modifier.testTag("ErrorViewMobileTestTag"),
        onClick = retryClick,
        icon = uiModel.animationClip,
        description = {
            StyledText(
                text = uiModel.errorTitle,
                color = { white },
                onTextLayout = {},
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.title2,
            )
            StyledText(
                text = uiModel.errorMessage,
                color = { white },
                modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkExtraSmall),
                onTextLayout = {},
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.body,
            )
        },
        contentTestTag = uiModel.id,
    )
}

@Composable
fun ErrorCard(
    icon: Int,
    onClick: () -> Unit,
    description: @Composable () -> Unit,
) {
    val colors = SelrilixComposeColors.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weights of 0.9 and 1.1 split the row 45/55. For example, an 800 dp row gives a 360 dp
        // illustration pane and a 440 dp text column.
        Box(
            modifier =
                Modifier
                    .background(colors.dark)
                    .fillMaxHeight()
                    .weight(0.9f),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // With matchHeightConstraintsFirst false, the size is taken from the width first. A
            // 360 dp wide pane yields an image about 314 dp tall (360 / 1.1453744), which the box
            // pins to the bottom.
            IllustrationImage(
                icon,
                Modifier
                    .fillMaxSize()
                    .aspectRatio(1.1453744f, matchHeightConstraintsFirst = false),
                1,
            )
        }
        Column(
            modifier =
                Modifier
                    .padding(horizontal = LocalNrkDimensions.current.nrkMedium)
                    .fillMaxWidth()
                    .weight(1.1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ErrorViewButton(onClick, LocalNrkDimensions.current.nrkLarge, description)
        }
    }
}

@Composable
fun ErrorCardHorizontalCentered(
    icon: Int,
    onClick: () -> Unit,
    description: @Composable () -> Unit,
) {
    val colors = SelrilixComposeColors.current
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Equal weights in the column give the illustration and the text area half the height
        // each.
        Box(
            modifier =
                Modifier
                    .background(colors.dark)
                    .fillMaxHeight()
                    .weight(1f),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // With matchHeightConstraintsFirst true, the size is taken from the height first, as
            // fits a tall pane. A 300 dp tall half gets an image about 344 dp wide when the width
            // allows it.
            IllustrationImage(
                icon,
                Modifier
                    .fillMaxSize()
                    .aspectRatio(1.1453744f, matchHeightConstraintsFirst = true),
                1,
            )
        }
        Column(
            modifier =
                Modifier
                    .padding(horizontal = LocalNrkDimensions.current.nrkMedium)
                    .fillMaxWidth()
                    .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The stacked layout uses a fixed 40 dp gap above the button, while the landscape
            // layout uses the theme's large dimension.
            ErrorViewButton(onClick, 40.dp, description)
        }
    }
}
