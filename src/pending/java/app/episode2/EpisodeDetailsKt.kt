/*
 * Renders one episode entry as a column: the title, an optional description, then a row holding
 * the duration, the age-limit badge and the availability text. episodeContent collects focus from
 * the caller's interaction source and derives one text color from focus and the episode subtype.
 * It passes that color down to availabilityText, while the duration and age limit use fixed
 * mappers. The background reads the same focus state through BackgroundColorMapper, so focus
 * changes repaint it without building a new mapper.
 */
package app.episode2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose3.StyledText
import app.progress2.EpisodeItem
import app.theme.ColorSchemeLocal
import app.theme.NrkDimensions
import app.theme.NrkShapes
import app.theme.NrkTypography
import app.theme.StatusColorsLocal
import app.theme.localizedString
import app.ui.compose.AgeLimit
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

/**
 * Emits the duration, plus an age-limit badge only when both ageLimit and its ageLimitInformation
 * are non-null. Neither has a layout of its own, so both land side by side in the caller's row.
 */
@Composable
internal fun EpisodeItem.durationAndAgeLimit() {
    StyledText(
        value = episodeDetails.duration,
        modifier = Modifier.testTag("EpisodeDuration"),
        colorMapper = DurationColorMapper,
        textStyle = NrkTypography.current.caption2,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )

    episodeDetails.ageLimit?.ageLimitInformation?.let { information ->
        AgeLimit(
            information = information,
            colorMapper = AgeLimitColorMapper,
            modifier = Modifier.testTag("EpisodeAgeLimit")
        )
    }
}

/**
 * Focus is only seen if the caller attaches this same interaction source to a focusable element,
 * since focus is read from it alone.
 */
@Composable
internal fun episodeContent(
    modifier: Modifier,
    episodeItem: EpisodeItem,
    interactionSource: MutableInteractionSource
) {
    val isFocused = interactionSource.collectIsFocusedAsState()
    // Focus overrides the subtype: a focused age-locked episode shows white text, while an
    // unfocused one falls back to disabledOnMedium.
    val titleAndDurationColor = if (isFocused.value) {
        ColorSchemeLocal.current.white
    } else {
        // With no else, this when must cover every EpisodeItem subtype, so a new subtype needs a
        // branch here.
        when (episodeItem) {
            is EpisodeItem.AvailableEpisode -> ColorSchemeLocal.current.white

            is EpisodeItem.ExpiresEpisode -> ColorSchemeLocal.current.white

            is EpisodeItem.AgeLockedEpisode -> ColorSchemeLocal.current.disabledOnMedium

            is EpisodeItem.ComingEpisode -> ColorSchemeLocal.current.disabledOnMedium

            is EpisodeItem.ExpiredEpisode -> ColorSchemeLocal.current.disabledOnMedium
        }
    }

    val backgroundShape = NrkShapes.current.medium

    // Keyed on the State object rather than its value, so the mapper survives focus changes and
    // reads the current focus each time it is invoked.
    val backgroundColorMapper = remember(isFocused) { BackgroundColorMapper(isFocused) }

    Column(
        modifier = modifier
            .selrilixShapeBackground(shape = backgroundShape, colorMapper = backgroundColorMapper)
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = episodeItem.episodeDetails.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = titleAndDurationColor,
            style = NrkTypography.current.headline,
            modifier = Modifier.testTag("EpisodeTitle")
        )

        // The spacer and description are emitted together only for non-blank text, so an empty or
        // whitespace description leaves no 8dp gap.
        if (episodeItem.episodeDetails.description.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = episodeItem.episodeDetails.description,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                color = titleAndDurationColor,
                style = NrkTypography.current.body,
                modifier = Modifier.testTag("EpisodeDescription")
            )
        }

        Spacer(
            modifier = Modifier
                .height(height = NrkDimensions.current.medium)
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            episodeItem.durationAndAgeLimit()

            episodeItem.availabilityText(titleAndDurationColor = titleAndDurationColor)
        }
    }
}

/**
 * Shows nothing for available episodes and a localized label for age-locked ones. Coming, expired
 * and expiring episodes show their own availability text, but only when it is non-null.
 */
@Composable
internal fun EpisodeItem.availabilityText(titleAndDurationColor: Color) {
    when (this) {
        is EpisodeItem.HasAvailabilityText -> {
            when (this) {
                is EpisodeItem.ComingEpisode -> {
                    this.availabilityText?.let {
                        StyledText(
                            value = it,
                            modifier = Modifier.testTag("EpisodeExpiredAvailabilityText"),
                            colorMapper = TitleColorMapper,
                            textStyle = NrkTypography.current.caption2
                        )
                    }
                }

                is EpisodeItem.ExpiredEpisode, is EpisodeItem.ExpiresEpisode -> {
                    val text = this.availabilityText
                    if (text != null) {
                        // Expired text follows the focus-derived color: disabledOnMedium when
                        // unfocused, white when focused. The HasAvailabilityText branch here can
                        // only match an expiring episode, which always gets warningLight.
                        Text(
                            text = text,
                            color = when (this) {
                                is EpisodeItem.ExpiredEpisode -> titleAndDurationColor
                                is EpisodeItem.HasAvailabilityText -> StatusColorsLocal.current.warningLight
                            },
                            style = NrkTypography.current.caption2,
                            modifier = Modifier.testTag("EpisodeExpiresAvailabilityText")
                        )
                    }
                }
            }
        }

        is EpisodeItem.AgeLockedEpisode -> {
            // The label comes from a string resource id and uses the caller's color, so it dims
            // along with the title when unfocused.
            Text(
                text = localizedString(2131886128),
                color = titleAndDurationColor,
                style = NrkTypography.current.caption2,
                modifier = Modifier.testTag("EpisodeExpiredAvailabilityText")
            )
        }

        is EpisodeItem.AvailableEpisode -> {}
    }
}
