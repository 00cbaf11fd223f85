/*
 * Chooses between an image logo and a text title at the top of a TV series screen. With a logo
 * list, a target width and no recorded failure, it sizes the logo from the window width, picks the
 * image of nearest width, and animates scale and vertical offset toward a collapsed position.
 * Otherwise it shows AnimatedTitleContent.TopTvTitle inside an AnimatedVisibility that hides it
 * when collapsed. The remembered logoFailed flag is handed to the image's error handler; once it
 * is true, later compositions take the text path.
 */
package app.series.tv

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import design.LocalLayoutDimensions
import design.pxToDp
import design.toPx
import image.RemoteImage
import logo.LocalLogoPlaceholder
import logo.logoWidth
import series.model.LogoImage
import toplayout.LocalTopDimensions
import toplayout.contentAnimationSpec
import kotlin.math.abs

object TopTvScreenKt {

    /**
     * Shows the series logo whose width is closest to the available width, or the plain [title]
     * when there is no usable logo. When [collapsed], the logo scales to [targetWidth] and moves
     * down, while the text title slides out instead.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun showTitle(
        title: String,
        logos: List<LogoImage>?,
        targetWidth: Dp?,
        collapsed: Boolean,
        modifier: Modifier,
    ) {
        // Not keyed on logos, so a new list does not clear an earlier failure.
        val logoFailed = remember { mutableStateOf(false) }

        // An empty or null list, a null target width or a set failure flag selects the text
        // branch.
        if (logos != null && !logos.isEmpty() && !logoFailed.value && targetWidth != null) {
            val dimensions = LocalTopDimensions.current
            val screenWidth = pxToDp(LocalWindowInfo.current.containerSize.width)
            // Example: a 960 dp window with 48 dp padding gives (960 - 96) * 0.4 = 345.6 dp.
            val maxLogoWidth = (screenWidth - dimensions.horizontalPadding - dimensions.horizontalPadding) * 0.4f
            // Float division on the first logo only, for example 800 by 200 gives 4.0; it is
            // recomputed only when the list instance changes.
            val aspectRatio = remember(logos) { logos.first().width.toFloat() / logos.first().height }
            val logoWidth = logoWidth(logos, aspectRatio, maxLogoWidth)
            // Dp divided by Dp gives a plain factor; a 120 dp target over a 345.6 dp logo gives
            // about 0.347.
            val collapsedScale = targetWidth / logoWidth
            // Pixel distance equal to the logo's own height plus the stacked top padding, logo
            // spacing, buttons and metadata heights, minus the layout's content offset.
            val collapsedOffsetY = toPx(
                logoWidth / aspectRatio +
                    (dimensions.topPadding + dimensions.logoSpacing + dimensions.buttonsHeight + dimensions.metadataHeight) -
                    LocalLayoutDimensions.current.contentOffset,
            )
            // Scale and offset share contentAnimationSpec and both follow the collapsed flag, so
            // they move together.
            val scale = animateFloatAsState(if (!collapsed) 1f else collapsedScale, contentAnimationSpec())
            val offset = animateValueAsState(
                if (collapsed) Offset(0f, collapsedOffsetY) else Offset.Zero,
                Offset.VectorConverter,
                contentAnimationSpec(),
                label = "OffsetAnimation",
            )
            // Example: logos 300, 600 and 1200 px wide with a 690 px display width select the 600
            // px image (difference 90, against 390 and 510).
            val logoWidthPx = toPx(logoWidth)
            // This picks the logo whose pixel width is nearest the displayed width. It is
            // recalculated when that width or the list changes.
            val closestLogo = remember(logos, logoWidthPx) { logos.minBy { abs(it.width - logoWidthPx) } }

            // The outer box fixes the uncollapsed layout size, and the backdrop and the image both
            // fill it.
            Box(modifier = Modifier.width(logoWidth).aspectRatio(aspectRatio).zIndex(1f)) {
                // The draw cache object is rebuilt only when aspectRatio changes.
                Box(Modifier.fillMaxSize().drawWithCache(remember(aspectRatio) { LogoBackdropCache(aspectRatio) }))
                val placeholder = LocalLogoPlaceholder.current?.invoke()
                // graphicsLayer changes drawing only, so the layout keeps its uncollapsed size.
                // The layer block is remembered against the two animation state objects, and the
                // error handler is created once around logoFailed.
                RemoteImage(
                    closestLogo.url,
                    null,
                    modifier.fillMaxSize().graphicsLayer(remember(scale, offset) { LogoLayerTransform(0, scale, offset) }),
                    placeholder,
                    null,
                    remember { LogoErrorHandler(0, logoFailed) },
                )
            }
        } else {
            // When expanded, the text slides in using SlideInOffset(0) and grows from the bottom
            // edge; when collapsed, it slides out through the doubling lambda and shrinks toward
            // the bottom.
            AnimatedVisibility(
                visible = !collapsed,
                enter = slideInVertically(contentAnimationSpec(), remember { SlideInOffset(0) }) +
                    expandVertically(contentAnimationSpec(), Alignment.Bottom),
                // Slides out by twice the full height.
                exit = slideOutVertically(
                    contentAnimationSpec(),
                    remember { TvSeriesDetailViewModel_Factory(0) } as (Int) -> Int,
                ) + shrinkVertically(contentAnimationSpec(), Alignment.Bottom),
            ) {
                AnimatedTitleContent.TopTvTitle(modifier, title)
            }
        }
    }
}
