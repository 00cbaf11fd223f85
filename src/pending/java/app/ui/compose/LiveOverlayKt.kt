/*
 * Draws the live overlay row: a circular badge holding a live icon with circularProgress drawn in
 * the same box, followed by a padded text label. drawLiveOverlay lays out the row and calls two
 * private extensions, one on the ProgressLabel and one on its label string. isStackedLayout flows
 * through all three and selects the larger spacing, sizes, text style and final progress argument.
 * Colors come from the getter objects and from a color state read from a composition local.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.common.ColorStateSemantics
import app.epg.ui.ChannelBackgroundDrawer
import app.crashlytics.StateColorProvider
import app.theme.AppTypography
import app.theme.ColorSchemeLocal
import app.theme.LocalDimensions
import app.theme.TypographyStyles
import app.compose3.StyledText
import app.compose3.PainterIconSized
import ui.icons.IconLocals
import ui.model.WatchProgress
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun drawLiveOverlay(
    deskedIndexPointsOverlay: ProgressLabel,
    isStackedLayout: Boolean,
    modifier: Modifier
) {
    // The stacked layout uses the extraSmall gap between badge and label; otherwise it uses the
    // tighter extraExtraSmall.
    val itemSpacing = if (isStackedLayout) LocalDimensions.current.extraSmall else LocalDimensions.current.extraExtraSmall

    Row(
        modifier = modifier.fillMaxWidth(fraction = 1F)
            .padding(all = LocalDimensions.current.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge receives a fresh Modifier, so the caller's modifier and the row padding apply
        // only to the row itself.
        deskedIndexPointsOverlay.drawOverlayRow(isStackedLayout, Modifier)

        deskedIndexPointsOverlay.label.drawOverlayText(isStackedLayout)
    }
}

@Composable
private fun String.drawOverlayText(isStackedLayout: Boolean) {
    val text = this
    val typography: AppTypography = TypographyStyles.cache.current
    // Stacked layout uses label2; otherwise it uses caption1.
    val style = if (isStackedLayout) typography.label2 else typography.caption1
    val horizontalPadding = LocalDimensions.current.extraExtraSmall
    StyledText(
        text = text,
        modifier = Modifier.selrilixBackground(0, backgroundColorProvider = BackgroundColorGetter)
            .padding(
                PaddingValues(
                    start = horizontalPadding,
                    top = 2.dp,
                    end = horizontalPadding,
                    bottom = 2.dp
                )
            ),
        colorProvider = TextColorGetter,
        style = style
    )
}

@Composable
private fun ProgressLabel.drawOverlayRow(
    isStackedLayout: Boolean,
    modifier: Modifier
) {
    // The sizes come in fixed triples. Stacked gives a 31 dp box, a 26 dp inner circle and an 11
    // dp icon; otherwise they are 27, 22 and 9 dp. Either way the centered circle leaves 2.5 dp on
    // each side inside the box.
    val indicatorContainerSize: Dp
    val innerRingSize: Dp
    val iconSize: Dp

    when {
        isStackedLayout -> {
            indicatorContainerSize = 31.dp
            innerRingSize = 26.dp
            iconSize = 11.dp
        }
        else -> {
            indicatorContainerSize = 27.dp
            innerRingSize = 22.dp
            iconSize = 9.dp
        }
    }

    // The color state is read once and shared by the background drawer, the semantics and the
    // progress color provider.
    val colorState = ColorSchemeLocal.colorState.current

    Box(
        modifier = modifier.size(indicatorContainerSize),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner circle is centered in the box and clipped before drawBehind, so
        // ChannelBackgroundDrawer paints inside the circular shape. Its row centers the icon both
        // ways.
        Row(
            modifier = Modifier.size(innerRingSize)
                .align(alignment = Alignment.Center)
                .clip(CircleShape)
                .drawBehind(ChannelBackgroundDrawer(colorState, 1))
                .semantics(mergeDescendants = false, properties = ColorStateSemantics(4, colorState)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon-variant composition local chooses between two drawable ids.
            val liveIconRes = if (IconLocals.LocalIconVariant.current) {
                2131231894
            } else {
                2131231892
            }

            // The icon is square, with both sides equal to iconSize, and it is tinted by
            // IconColorGetter.
            PainterIconSized(
                painterResource(liveIconRes),
                null,
                IconColorGetter,
                DpSize(iconSize, iconSize)
            )
        }

        // Declared after the inner circle, so it is drawn over it within the full box. The same
        // progress value fills both WatchProgress arguments. The last argument is 1.5 in the
        // stacked layout and 1.3 otherwise.
        circularProgress(
            WatchProgress(progress, progress),
            StateColorProvider(1, colorState),
            null,
            if (isStackedLayout) 1.5f else 1.3F
        )
    }
}
