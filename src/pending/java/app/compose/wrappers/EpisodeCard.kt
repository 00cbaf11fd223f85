/*
 * Draws one episode tile for a grid, where index picks per-position artwork from
 * LocalChristmasResources. Episodes with player navigation show their remote image, and other
 * episodes show a lukeImageMapping picture. Either way, a centered number, or a decorative number
 * image, sits on top, with gradient and glow modifiers chosen from progress, the new badge and
 * theme flags. Progress, the status icon and the age limit badge are then layered into the
 * corners.
 */
package app.compose.wrappers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.progress2.EpisodeItem
import app.progress2.EpisodeItem.HasNewBadge
import app.progress2.EpisodeItem.HasPlayerNavigation
import app.progress2.EpisodeItem.HasProgress
import app.progress2.ProgressState
import app.theme.LocalSelrilixColors
import app.theme.LocalSelrilixShapes
import app.theme.LocalSelrilixTypography
import app.theme.dpToPx
import app.ui.compose.AgeLimit
import app.ui.compose.RemoteImage
import app.ui.selrilix.SelrilixText
import app.ui.placement.EpisodeImageOverlay
import app.episode2.EpisodeProgress
import app.episode2.EpisodeStatusIcon
import christmas.calendar.resources.LocalChristmasResources
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.imageShadow

/**
 * Renders nothing for variants outside the four listed, or when the episode has no age limit
 * information.
 */
@Composable
fun showAgeLimit(
  episode: EpisodeItem,
  modifier: Modifier,
) {
  when (episode) {
    is EpisodeItem.Available,
    is EpisodeItem.InProgress,
    is EpisodeItem.Today,
    is EpisodeItem.Watched -> {
      when (val ageLimitInformation = episode.episodeDetails.ageLimit?.ageLimitInformation) {
        null -> {}
        else ->
          AgeLimit(
            ageLimitInformation,
            { mediumLight10 },
            modifier.testTag("EpisodeAgeLimit"),
          )
      }
    }

    else -> {}
  }
}

@Composable
fun EpisodeItem(
  modifier: Modifier,
  episode: EpisodeItem,
  index: Int,
  onPlayClicked: () -> Unit,
) {
  // Navigability and progress are derived once here, and both the number background and the shadow
  // choice depend on them.
  val isNavigable = episode is HasPlayerNavigation
  val progress = (episode as? HasProgress)?.progress
  // Darkens the area behind the number of playable episodes that are not finished.
  val backgroundModifier =
    if (isNavigable && progress !is ProgressState.Finished) {
      // The radius equals the tile height, so the gradient circle reaches well past the number it
      // sits behind.
      Modifier.drawBehind {
        drawCircle(
          brush =
            Brush.verticalGradient(
              colors = listOf(Color.Black.copy(alpha = .5f), Color.Transparent),
            ),
          radius = size.height,
        )
      }
    } else {
      Modifier
    }

  val resources = LocalChristmasResources.current
  val context = LocalContext.current.resources
  // This lookup may yield null, and that decides whether a decorative image or plain number text
  // is drawn below.
  val decorativeResId = resources.imageMapping[index]

  val addGlowToNumbers = resources.addGlowToNumbers

  val isNew = (episode as? HasNewBadge)?.isNew ?: false

  // Branch order matters: a new episode with decoration and glow gets the 25.dp shadow even if
  // finished, because that case is tested before Finished. A non-new, unfinished navigable episode
  // with decoration and glow falls to the third branch and gets 8.dp.
  val shadowModifier =
    when {
      isNew && decorativeResId != null && addGlowToNumbers -> {
        val decorative: Bitmap =
          remember {
            // remember keeps the decoded bitmap across recompositions instead of decoding the
            // resource each time.
            BitmapFactory.decodeResource(context, decorativeResId)
          }
        Modifier.imageShadow(decorative, 25.dp) { Color.Red }
      }

      progress is ProgressState.Finished -> {
        Modifier
      }

      // Reaching this branch with no decoration or glow means a non-navigable episode, which still
      // gets no shadow.
      episode !is HasPlayerNavigation || (decorativeResId != null && addGlowToNumbers) -> {
        if (decorativeResId != null && addGlowToNumbers) {
          val decorative: Bitmap =
            remember {
              BitmapFactory.decodeResource(context, decorativeResId)
            }
          Modifier.imageShadow(decorative, 8.dp) { Color.Red }
        } else {
          Modifier
        }
      }

      else -> Modifier
    }

  // The background is applied before the shadow, so both wrap whichever number element is drawn.
  val numberModifier = backgroundModifier.then(shadowModifier)

  // Every tile is clickable whatever its state, and 1.7777778f holds it at 16:9. Later children in
  // the Box draw over earlier ones.
  Box(
    modifier
      .clickable(onClick = onPlayClicked)
      .aspectRatio(1.7777778f)
      .clip(LocalSelrilixShapes.current.medium),
    contentAlignment = Alignment.TopStart,
  ) {
    when (episode) {
      is HasPlayerNavigation -> {
        RemoteImage(
          episode.episodeDetails.image,
          null,
          Modifier
            .fillMaxSize()
            .selrilixBackground { dark }
            .testTag("EpisodeImage"),
        )

        // Finished episodes get an overlay over their image.
        val isFinished =
          when (episode) {
            is HasProgress -> episode.progress is ProgressState.Finished
          }
        if (isFinished) {
          EpisodeImageOverlay(Modifier, LocalSelrilixShapes.current.medium)
        }
      }

      else -> {
        // If this index has no specific image, the default one is used, so this branch always has
        // a picture.
        val lukeResId =
          LocalChristmasResources.current.lukeImageMapping[index]
            ?: LocalChristmasResources.current.defaultLukeImage
        // When tinting is on, BlendMode.Color recolors the image with the theme highlight.
        val colorFilter =
          if (LocalChristmasResources.current.tintLukeImages) {
            ColorFilter.tint(LocalSelrilixColors.current.highlight, BlendMode.Color)
          } else {
            null
          }
        // The content description counts from 1, so index 0 reads "Luke 1".
        Image(
          painter = painterResource(lukeResId),
          contentDescription = "Luke ${index + 1}",
          modifier =
            Modifier
              .aspectRatio(1.77f)
              .fillMaxSize()
              .clip(LocalSelrilixShapes.current.medium),
          alignment = Alignment.Center,
          contentScale = ContentScale.Crop,
          colorFilter = colorFilter,
        )
      }
    }

    // The decorative image fills 70% of the tile height, centered, in place of the number text.
    if (decorativeResId != null) {
      Image(
        painter = painterResource(decorativeResId),
        contentDescription = null,
        modifier = numberModifier.fillMaxHeight(0.7f).align(Alignment.Center),
        contentScale = ContentScale.FillHeight,
      )
    } else {
      // The number is 1-based, matching the content description.
      val number = (index + 1).toString()
      // This gives a soft drop shadow 2dp below the digits with a 4dp blur.
      val shadowOffsetY = dpToPx(2)
      val numberStyle =
        LocalSelrilixTypography.current.headline.copy(
          fontSize = 64.sp,
          shadow =
            Shadow(
              color = Color.Black.copy(alpha = 0.3f),
              offset = Offset(dpToPx(0), shadowOffsetY),
              blurRadius = dpToPx(4),
            ),
          lineHeight = 72.sp,
        )
      SelrilixText(
        number,
        numberModifier.align(Alignment.Center),
        { primaryText },
        style = numberStyle,
      )
    }

    EpisodeProgress(
      episode,
      Modifier.align(Alignment.BottomStart),
    )

    // Locked episodes get no status icon in the top-left corner.
    if (episode !is EpisodeItem.Locked) {
      EpisodeStatusIcon(episode, Modifier.align(Alignment.TopStart))
    }

    // Placed top-right with 8dp inset, so it does not collide with the status icon at top-left.
    showAgeLimit(
      episode,
      Modifier.align(Alignment.TopEnd).padding(8.dp),
    )
  }
}
