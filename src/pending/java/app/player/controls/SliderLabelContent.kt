/*
 * Draws the player loading indicator, enabled as sliderState.isEnabled() reports, unless the
 * composer can skip this unchanged group.
 */
package app.player.controls

import androidx.compose.runtime.Composer
import player.ui.PlayerLoadingIndicator

class SliderLabelContent(val sliderState: PlayerSeekBarTvState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PlayerLoadingIndicator(this.sliderState.isEnabled(), 16, 6, 2, null, composer, 3504)
        }
    }
}
