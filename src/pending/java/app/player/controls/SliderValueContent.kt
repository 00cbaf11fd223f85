/*
 * Draws the player seek bar from sliderState. Progress and range come from computeValues, and
 * marker positions are cached as fractions of the duration. The two state callbacks are cached
 * method references. Each cached value sits in its own replace group and is rebuilt only when its
 * inputs change. The results go to the seek bar together with the thumb state and the minimum
 * touch target size.
 */
package app.player.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import markers.SeekBarMarker
import player.ui.LocalPlayerDimensions
import player.ui.PlayerDimensions
import player.ui.computeValues
import app.program.tv.ProgramComposeHelpers
import seekbar.NrkSeekBar
import seekbar.SeekBarCallback

class SliderValueContent(val sliderState: PlayerSeekBarTvState, val enabled: MutableState<Boolean>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sliderState = sliderState
            val values = computeValues(sliderState, true, composer)
            // The reference is rebuilt only when sliderState changes or nothing is stored yet, so
            // recompositions pass the same callback instance.
            composer.startReplaceGroup(5004770)
            val stateChanged = composer.changed(sliderState)
            var finishedReference = composer.rememberedValue()
            if (stateChanged || finishedReference === Composer.Empty) {
                finishedReference = SeekToFractionReference(1, sliderState, PlayerSeekBarTvState::class.java, "onValueChangeFinished", "onValueChangeFinished(F)V", 0)
                composer.updateRememberedValue(finishedReference)
            }
            val onValueChangeFinished = finishedReference as (Float) -> Unit
            composer.endReplaceGroup()
            // The same caching applies to the thumb-position callback, kept in its own group so
            // its slot stays separate from the first one.
            composer.startReplaceGroup(5004770)
            val stateChangedForThumb = composer.changed(sliderState)
            var thumbReference = composer.rememberedValue()
            if (stateChangedForThumb || thumbReference === Composer.Empty) {
                thumbReference = VolumeChangeReference(1, sliderState, PlayerSeekBarTvState::class.java, "onThumbPositionChangedX", "onThumbPositionChangedX(F)V", 0)
                composer.updateRememberedValue(thumbReference)
            }
            val onThumbPositionChangedX = thumbReference as (Float) -> Unit
            composer.endReplaceGroup()
            val segments = sliderState.segments
            val markers = segments.value as List<*>
            val duration = sliderState.duration()
            composer.startReplaceGroup(-1633490746)
            // Both the markers list and the duration are checked, so a change to either one
            // recomputes the fractions; for example, a marker at 30000 with duration 120000 gives
            // 0.25.
            val invalid = composer.changed(markers) or composer.changed(duration)
            var rememberedFractions = composer.rememberedValue()
            if (invalid || rememberedFractions === Composer.Empty) {
                // Marker positions as fractions of the total duration.
                rememberedFractions = (segments.value as List<SeekBarMarker>)
                    .map { marker -> marker.position.toFloat() / sliderState.duration() }
                    .toImmutableList()
                composer.updateRememberedValue(rememberedFractions)
            }
            val fractions = rememberedFractions as ImmutableList<Float>
            composer.endReplaceGroup()
            // The thumb state follows the enabled flag and is read again on every recomposition.
            val thumbState = ProgramComposeHelpers.rememberThumbState(this.enabled.value, composer, 0)
            val minimumTouchTargetSize = (composer.consume(LocalPlayerDimensions) as PlayerDimensions).minimumTouchTargetSize
            composer.startReplaceGroup(1849434622)
            var valueChangeCallback = composer.rememberedValue()
            // This callback is checked only against an empty slot, so once created it is kept even
            // when sliderState changes.
            if (valueChangeCallback === Composer.Empty) {
                valueChangeCallback = SeekBarCallback(1)
                composer.updateRememberedValue(valueChangeCallback)
            }
            val onValueChange = valueChangeCallback as (Float) -> Unit
            composer.endReplaceGroup()
            // Both range bounds come from computeValues, so progress and range always come from
            // the same snapshot of the state.
            NrkSeekBar(
                values.progress,
                onValueChange,
                onValueChangeFinished,
                minimumTouchTargetSize,
                null,
                0,
                values.rangeStart,
                values.rangeEnd,
                fractions,
                thumbState,
                null,
                null,
                onThumbPositionChangedX,
                composer,
                48,
                3120,
            )
        }
    }
}
