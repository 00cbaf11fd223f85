/*
 * Builds the Android TV welcome screen: a backdrop with a network image stretched along the
 * bottom, a centered column with title, description, an OK button and an animated image, and a
 * logo in the top-end corner. The OK button takes focus on first composition, and okClick is the
 * screen's only callback. WelcomeImage decodes a drawable once and hands it to ImageStripDrawer
 * with an Animatable that WelcomeAlphaAnimation springs from 1 to 0, driving both the canvas fade
 * and the curve's bend.
 */
package feature.login.profile

import android.graphics.BitmapFactory
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose3.PrimaryLargeSelrilixButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.texts.userProfileWelcomeText
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.dpToPx
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Stroke color for the curve drawn by ImageStripDrawer; top-level so that file can use it.
 */
val ShadowColor = Color(0xFFFFD400)

@Composable
fun WelcomeMessageAndroidTv(okClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().selrilixBackground(0.dp) { medium }) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data("https://gfx.broadcaster.example/EEPxlrAnLzUKIUQsoKQcLQ5G7gWotRwJlgZkRNv44lcA")
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).aspectRatio(3.0331755f),
            contentScale = ContentScale.FillBounds,
        )

        // Fixed 510 dp width, and the 70 dp bottom padding sits the column above the exact center.
        Column(
            modifier = Modifier.align(Alignment.Center).width(510.dp).padding(bottom = 70.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Title
            Text(
                text = stringResource(R.string.user_profile_welcome_message),
                modifier = Modifier.padding(bottom = 13.dp),
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.title1,
            )

            // Description
            Text(
                text = userProfileWelcomeText,
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.body,
            )

            // Remembered so the button keeps one requester across recompositions; the modifier
            // below attaches it before the effect calls requestFocus.
            val focusRequester = remember { FocusRequester() }

            PrimaryLargeSelrilixButton(
                modifier = Modifier.wrapContentSize().padding(top = 24.dp).focusRequester(focusRequester),
                onClick = okClick,
            ) {
                Text(text = stringResource(android.R.string.ok))
            }

            // Request focus on the OK button once this view is displayed
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }

            // Negative, so the image is lifted 125 dp; the keyed remember rebuilds the layer block
            // only when this pixel value changes.
            val translationY = -dpToPx(125.dp)
            val scaleLayer = remember(translationY) { ScaleLayerBlock(translationY) }
            WelcomeImage(modifier = Modifier.graphicsLayer(scaleLayer))
        }

        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).width(146.dp).padding(LocalNrkDimensions.current.nrkMedium),
        )
    }
}

@Composable
fun WelcomeImage(modifier: Modifier) {
    val resources = LocalContext.current.resources

    // Decoded once for the life of this composition; resources is not a key, so it is never
    // decoded again here.
    val bitmap = remember {
        BitmapFactory.decodeResource(resources, R.drawable.image3).asImageBitmap()
    }
    val arrowPath = remember { Path() }

    // Integer halves, e.g. a 301 px wide bitmap gives 150 and 75.
    val halfImageWidth = bitmap.width / 2
    val quarterImageWidth = halfImageWidth / 2
    val imageHeight = bitmap.height
    val triangleHeight = dpToPx(3.dp)
    val triangleWidth = dpToPx(4.dp)

    // Animation states
    val alphaAnimatable = remember { Animatable(1f) }

    // Keyed on the remembered animatable, so the spring starts once and is cancelled if
    // WelcomeImage leaves composition.
    LaunchedEffect(alphaAnimatable) { WelcomeAlphaAnimation(alphaAnimatable)() }

    val onDraw = remember(imageHeight, triangleWidth, arrowPath, quarterImageWidth, alphaAnimatable, triangleHeight, bitmap, halfImageWidth) {
        // Arguments are positional: imageHeight is topOffset, triangleWidth extraOffset,
        // quarterImageWidth arrowHeight, alphaAnimatable arrowWidthProvider, triangleHeight
        // strokeWidth and halfImageWidth cornerRadius, so the bitmap is centered and the curve
        // first bows left by a quarter of its width, then flattens and swings to either side as
        // the spring settles at 0.
        ImageStripDrawer(imageHeight, triangleWidth, arrowPath, quarterImageWidth, alphaAnimatable, triangleHeight, bitmap, halfImageWidth)
    }
    // The canvas fades in as 1 minus the animatable, so it starts invisible and reaches full alpha
    // as the spring nears 0.
    Canvas(
        modifier = modifier.size(85.dp).padding(start = 110.dp).graphicsLayer { alpha = 1f - alphaAnimatable.value },
        onDraw = onDraw,
    )
}
