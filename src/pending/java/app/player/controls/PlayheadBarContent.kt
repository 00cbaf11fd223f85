/*
 * Lays out a playhead bar. A top column holds label and start content that track the progress
 * position, and a row below holds the track and its controls. Widths measured by layout callbacks
 * are written into remembered states. Those widths are fed back into rememberPlayheadOffset on the
 * next composition, so the offsets settle only after the first measurement. The playing flag
 * drives both the fade of the start content and the row's background color.
 */
package app.player.controls

import alpha.lazyAlpha
import alphaproviders.StateValueProvider
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkShapes
import app.theme.StringResources
import app.theme.pick
import layoutcallbacks.FloatStateSetter
import layoutcallbacks.StateIntOffset
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackgroundAnimated
import offsetproviders.StateOffsetProvider
import outlinemodifiers.outline
import outlineselectors.OutlineSelector
import player.ui.LocalPlayerDimensions
import playhead.rememberPlayheadOffset
import positioncallbacks.IntStateWidthSetter
import shapemodifiers.clipToShape
import shapeselectors.ShapeSelector
import sizecallbacks.IntStateSetter

class PlayheadBarContent(
    val playing: MutableState<Boolean>,
    val progress: Float,
    val labelContent: @Composable () -> Unit,
    val startContent: @Composable () -> Unit,
    val showOverlay: Boolean,
    val activeContent: @Composable () -> Unit,
    val inactiveContent: @Composable () -> Unit,
    val trailingContent: @Composable () -> Unit,
) : @Composable (
    BoxWithConstraintsScope,
    Composer,
    Int,
) -> Unit {
    @Composable
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed

        if (dirty and 0x6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        // When the composer is skipping and the flags match, the earlier output is kept and
        // nothing below runs.
        if (dirty and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The width is in pixels, the same unit as the measured sizes that
            // rememberPlayheadOffset also receives.
            val maxWidthPx = StringResources.dpToPx(scope.maxWidth)

            Column {
                // These start at 0, so the first pass computes offsets with zero widths. Reading
                // them here makes the layout callbacks' writes trigger a recomposition with real
                // sizes.
                val startContentWidth = remember { mutableIntStateOf(0) }
                val labelWidth = remember { mutableIntStateOf(0) }
                val containerWidth = remember { mutableFloatStateOf(0f) }
                // Animates toward 1 while playing and toward 0 otherwise; only the start content's
                // alpha uses it.
                val playheadAlpha = animateFloatAsState(
                    targetValue = if (playing.value) 1f else 0f,
                    label = "playheadAlpha",
                )

                // Moving this column down 6dp and giving it zIndex 1 draws the label and start
                // content above the bar row that follows.
                Column(modifier = Modifier.offset(y = 6.dp).zIndex(1f)) {
                    // Horizontal offsets that keep each element aligned with the current progress.
                    val labelOffset = rememberPlayheadOffset(progress, containerWidth.floatValue, labelWidth.intValue, maxWidthPx)
                    val startOffset = rememberPlayheadOffset(progress, containerWidth.floatValue, startContentWidth.intValue, maxWidthPx)

                    // The label's measured size flows into labelWidth, which changes labelOffset
                    // on the next pass and re-keys the remembered offset.
                    Box(
                        modifier = Modifier
                            .offset(remember(labelOffset) { StateIntOffset(labelOffset, 1) })
                            .onSizeChanged(remember { IntStateSetter(2, labelWidth) }),
                    ) {
                        labelContent()
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // Unlike the label, this width is taken from onGloballyPositioned into
                    // startContentWidth, and the box fades with playheadAlpha.
                    Box(
                        modifier = Modifier
                            .offset(remember(startOffset) { StateOffsetProvider(startOffset, 1) })
                            .onGloballyPositioned(remember { IntStateWidthSetter(1, startContentWidth) })
                            .lazyAlpha(remember(playheadAlpha) { StateValueProvider(playheadAlpha, 1) }),
                    ) {
                        startContent()
                    }
                }

                // ActiveColorProvider is re-created only when the playing state object changes,
                // and it switches the background between dark and dark75.
                Row(
                    modifier = Modifier
                        .clipToShape(LocalNrkShapes.current.pick(remember { ShapeSelector(1) }))
                        .outline(LocalNrkShapes.current.pick(remember { OutlineSelector(5) }))
                        .selrilixBackgroundAnimated(RectangleShape, remember(playing) { ActiveColorProvider(playing) })
                        .padding(top = LocalPlayerDimensions.current.controlsTopPadding)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.itemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With spacedBy, these zero-width spacers add one itemSpacing gap at each edge
                    // of the row.
                    Spacer(modifier = Modifier.width(0.dp))

                    // With the overlay on, the order is active, track, inactive; with it off, the
                    // order is track, active, so activeContent always appears once.
                    if (showOverlay) {
                        activeContent()
                    }

                    // weight(1f) gives this box all remaining width, and its measured width
                    // becomes containerWidth, the track length that offsets are computed against.
                    Box(
                        modifier = Modifier
                            .onSizeChanged(remember { FloatStateSetter(8, containerWidth) })
                            .weight(1f),
                    ) {
                        trailingContent()
                    }

                    if (showOverlay) {
                        inactiveContent()
                    } else {
                        activeContent()
                    }

                    Spacer(modifier = Modifier.width(0.dp))
                }
            }
        }
    }
}
