/*
 * Draws the image area of a plug. It shows the entry image, dimmed when the entry is not playable,
 * and an optional transmission group badge in the top end corner. For entries in the present
 * timeline it adds a progress bar along the bottom. Its progress comes from a produced state that
 * re-reads the entry's current progress on a timer. A "now" label is emitted after the box as a
 * sibling, outside the image area.
 */
package app.epg.ui

import app.theme.LocalNrkDimensions
import app.compose3.StyledText
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import epg.Timeline
import app.theme.NrkColors
import app.theme.LocalDimming
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import app.ui.compose.ProgressBar
import app.ui.modifiers.dimmed
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import app.ui.modifiers.outlined

@Composable
internal fun BasePlugContent(plug: SuperEpgEntry, theme: NrkColors, modifier: Modifier) {
    Box(modifier = modifier.selrilixBackground(0.dp, color = ImageBackgroundColorLambda)) {
        // Image
        val dimming = LocalDimming.current
        NrkImage(
            images = plug.images,
            modifier = Modifier.dimmed(!plug.isPlayable) { dimming.value },
            contentDescription = null,
        )

        // Transmission group title
        plug.transmissionGroupTitle?.let {
            val shape = LocalShapes.current.small
            // Padding before the clip keeps the badge away from the corner. Padding after the
            // background spaces the text inside the colored, outlined shape.
            StyledText(
                text = it,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(LocalNrkDimensions.current.nrkMedium)
                    .clip(shape)
                    .selrilixBackground(0.dp, color = BadgeBackgroundColorLambda)
                    .padding(horizontal = LocalNrkDimensions.current.nrkMedium, vertical = LocalNrkDimensions.current.nrkSmall)
                    .outlined(shape),
                color = BadgeTextColorLambda,
                style = TypographyStyles.cache.current.label2,
            )
        }

        // Progress/timeline
        if (plug.timeline == Timeline.Present) {
            val progressProvider = { plug.currentProgress() }
            // The state starts from the current progress so the first composition already shows
            // the right fill. ProgressPercentageCoroutine then refreshes it every ten seconds
            // until the value reaches 1.
            val progressPercentage by produceState(initialValue = progressProvider()) {
                ProgressPercentageCoroutine(this, progressProvider)
            }
            ProgressBar(
                progressPercentage,
                ProgressBarLambda(theme),
                ProgressBarColorLambda,
                Modifier.align(Alignment.BottomCenter).height(6.dp),
                false,
                false,
            )
        }
    }

    // Label for entries in the present timeline, placed outside the image box
    if (plug.timeline == Timeline.Present) {
        Text(
            text = stringResource(R.string.plug_label_now),
            modifier = Modifier
                .offset((-8).dp, (-8).dp)
                .selrilixShapeBackground(CircleShape, color = BackgroundColorLambda)
                .padding(horizontal = LocalNrkDimensions.current.nrkMedium, vertical = LocalNrkDimensions.current.nrkSmall),
            style = TypographyStyles.cache.current.body,
        )
    }
}
