/*
 * Draws an episode card. ValsaTroMedium supplies the clickable, optionally highlighted column;
 * EpisodeDetails renders the title, duration, age limit and an availability line chosen by the
 * EpisodeItem subtype; EpisodeClickable joins these with the episode image. Colours come either
 * from the colour-function objects in this package, evaluated against the theme colours, or from
 * inline lambdas.
 */
package app.episode.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.progress2.EpisodeItem
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalAppTypography
import app.ui.compose.AgeLimit
import app.ui.text.SelrilixText
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun ValsaTroMedium(
  modifier: Modifier,
  state: EpisodeItem,
  onClick: () -> Unit,
  onLongClick: () -> Unit,
  content: @Composable ColumnScope.() -> Unit
) {
  // Highlightable items report their own flag, while coming and expired episodes are never
  // highlighted; the when has no else, so a new subtype outside these branches will not compile.
  val highlighted = when (state) {
    is EpisodeItem.Highlightable -> state.isHighlighted
    is EpisodeItem.ComingEpisode, is EpisodeItem.ExpiredEpisode -> false
  }
  val dimensions = LocalAppDimensions.current
  // The background and click handling come before padding, so the highlight and the touch area
  // both cover the padded region; the card announces only the title.
  Column(
    modifier
      .fillMaxWidth(1.0f)
      .wrapContentHeight()
      .semantics(mergeDescendants = false) { contentDescription = state.metadata.title }
      .selrilixBackground(0, CardBackgroundColor(highlighted))
      .combinedClickable(onLongClick = onLongClick, onClick = onClick)
      .padding(horizontal = dimensions.paddingHorizontal, vertical = dimensions.paddingVertical)
      .testTag("ValsaTro")
  ) {
    content()
  }
}

/**
 * Stacks the title, a duration and age-limit row, and at most one availability line.
 */
@Composable
fun EpisodeDetails(modifier: Modifier, state: EpisodeItem) {
  val dimensions = LocalAppDimensions.current
  val typography = LocalAppTypography.current
  Column(modifier) {
  // The title is cut to one line with an ellipsis, and it is greyed out for coming, expired and
  // age-locked episodes.
  SelrilixText(
    state.metadata.title,
    Modifier.padding(top = dimensions.spacingSmall).testTag("EpisodeTitle"),
    { colors ->
      when (state) {
        is EpisodeItem.ComingEpisode,
        is EpisodeItem.ExpiredEpisode,
        is EpisodeItem.AgeLockedEpisode -> colors.disabledOnMedium
        else -> colors.light
      }
    },
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = typography.title
  )
  // The age badge appears only when both ageRating and its ageLimit are non-null.
  Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
    SelrilixText(
      state.metadata.duration,
      Modifier.testTag("EpisodeDuration"),
      EpisodeTitleColor(state),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = typography.caption
    )
    state.metadata.ageRating?.ageLimit?.let {
      AgeLimit(
        it,
        AgeLimitColor,
        Modifier.padding(start = dimensions.spacingSmall).testTag("EpisodeAgeLimit")
      )
    }
  }
  // Available episodes get no extra line, and age-locked ones show the age_locked string.
  when (state) {
    is EpisodeItem.HasAvailabilityText -> {
      when (state) {
        is EpisodeItem.ComingEpisode -> Row(
          Modifier.padding(top = 4.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The padded Row is emitted even when availabilityText is null, leaving an empty 4dp
          // gap.
          state.availabilityText?.let {
            SelrilixText(
              it,
              Modifier.testTag("EpisodeExpiredAvailabilityText"),
              ExpiredAvailabilityColor,
              style = typography.caption
            )
          }
        }
        is EpisodeItem.ExpiredEpisode -> state.availabilityText?.let {
          // Coming, expired and age-locked lines all share the EpisodeExpiredAvailabilityText tag,
          // so a tag lookup alone cannot tell them apart.
          SelrilixText(
            it,
            Modifier.padding(top = 3.dp).testTag("EpisodeExpiredAvailabilityText"),
            ExpiredAvailabilityTextColor,
            style = typography.caption
          )
        }
        is EpisodeItem.ExpiresEpisode -> state.availabilityText?.let {
          // Uses the plain Text with the accent colour, not a SelrilixText colour function, to
          // stand out from the other availability lines.
          Text(
            it,
            Modifier.padding(top = 3.dp).testTag("EpisodeExpiresAvailabilityText"),
            color = LocalAppColors.current.accent,
            style = typography.captionEmphasized
          )
        }
      }
    }
    is EpisodeItem.AvailableEpisode -> Unit
    is EpisodeItem.AgeLockedEpisode -> {
      SelrilixText(
        stringResource(R.string.age_locked),
        Modifier.padding(top = 3.dp).testTag("EpisodeExpiredAvailabilityText"),
        ExpiresAvailabilityTextColor,
        style = typography.caption
      )
    }
  }
  }
}

/**
 * onPlayClick reaches only the image, while onClick and onLongClick belong to the whole card.
 */
@Composable
fun EpisodeClickable(
  modifier: Modifier = Modifier,
  state: EpisodeItem,
  onClick: () -> Unit,
  onLongClick: () -> Unit,
  onPlayClick: () -> Unit
) {
  // The 1.77 ratio gives a 360dp-wide image about 203dp of height, and clearing the semantics of
  // the details hides their texts from accessibility, which leaves the card's title description.
  ValsaTroMedium(
    modifier = modifier, state = state, onClick = onClick, onLongClick = onLongClick,
    content = {
      EpisodeImage(Modifier.fillMaxWidth(1.0f).aspectRatio(1.77f), state, onPlayClick)
      EpisodeDetails(Modifier.clearAndSetSemantics { }, state)
    })
}
