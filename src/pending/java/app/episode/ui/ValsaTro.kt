/*
 * Draws one episode row: a clickable, optionally highlighted card that holds a thumbnail and a
 * column of text. Which overlays, labels and colours appear is chosen by the EpisodeItem subtype
 * and by the interfaces it implements (Highlightable, Unavailable, HasProgress,
 * HasAvailabilityText, HasNewBadge). EpisodeClickable wires EpisodeImage and EpisodeDetails into
 * EpisodeCard's row and passes the same item to all three. No state is kept; every value is
 * derived from item on each recomposition, and the when expressions without an else branch must
 * still cover every EpisodeItem case.
 */
package app.episode.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.AgeLimit
import app.ui.compose.HorizontalProgress
import components.HorizontalProgressWithAnimation
import components.NetworkImage
import components.NewBadge
import app.progress2.EpisodeItem
import app.progress2.EpisodeItem.AgeLockedEpisode
import app.progress2.EpisodeItem.AvailableEpisode
import app.progress2.EpisodeItem.ComingEpisode
import app.progress2.EpisodeItem.ExpiredEpisode
import app.progress2.EpisodeItem.ExpiresEpisode
import app.progress2.EpisodeItem.HasAvailabilityText
import app.progress2.EpisodeItem.HasNewBadge
import app.progress2.EpisodeItem.HasProgress
import app.progress2.EpisodeItem.Highlightable
import app.progress2.EpisodeItem.Unavailable
import app.progress2.ProgressState
import selrilix.SelrilixText
import locals.LocalAlternateIcons
import modifiers.animatedShadow
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import placement.EpisodeImageFadeOverlay
import placement.ProgressContainer
import theme.LocalDimensions
import theme.LocalSelrilixColorState
import theme.LocalSelrilixColors
import theme.LocalShapes
import app.theme.StringResources

/**
 * Full-width row that passes click and long click to the callbacks and runs content in RowScope,
 * so children can use weight. Its semantics are replaced by the episode title alone, so the texts
 * and images inside are not announced separately.
 */
@Composable
fun EpisodeCard(item: EpisodeItem, onClick: () -> Unit, onLongClick: () -> Unit, content: @Composable RowScope.() -> Unit){
    // Highlightable items report their own flag, while coming and expired episodes are never
    // highlighted, so their background stays transparent.
    val highlighted = when(item) {
        is Highlightable -> item.isHighlighted
        is ComingEpisode, is ExpiredEpisode -> false
    }
    // The background comes before the padding in the chain, so the highlight covers the full
    // width, page margins included.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .selrilixBackground(0.dp) { if (highlighted) mediumLight10 else Color.Transparent }
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = LocalDimensions.current.defaultPageMargin)
            .clearAndSetSemantics { contentDescription = item.episodeDetails.title }
            .testTag("ValsaTro"),
        verticalAlignment = Alignment.CenterVertically
    ) {
     content()
    }
}

/**
 * Text column whose modifier comes from the caller. EpisodeClickable passes weight(1f) so it fills
 * the width left beside the image.
 */
@Composable
fun EpisodeDetails(modifier: Modifier, item: EpisodeItem) {
    val colors = LocalSelrilixColorState.current
    val dimens = StringResources.dimensions

    Column(modifier = modifier.padding(start = dimens.small)) {
        val details = item.episodeDetails
        // Available and expired titles may wrap to two lines before the ellipsis; age-locked,
        // coming and expiring titles are cut to one.
        val maxLines = when (item) {
            is AvailableEpisode, is ExpiredEpisode -> 2
            is AgeLockedEpisode, is ComingEpisode, is ExpiresEpisode -> 1
        }
        // Exactly three branches cover every item, so age-locked, coming and expired episodes all
        // fall under Unavailable and get the dimmed title.
        val titleColor = when (item) {
            is ExpiresEpisode, is AvailableEpisode -> colors.value.primary
            is Unavailable -> colors.value.whiteMedium30
        }
        Text(
            details.title,
            modifier = Modifier.testTag("EpisodeTitle"),
            color = titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = StringResources.typography.medium
        )

        // Duration and age limit are shown for every state except expired
        when (item) {
            is AgeLockedEpisode, is AvailableEpisode, is ComingEpisode, is ExpiresEpisode -> {
                // The duration row is followed by the age limit only when both ageRating and its
                // ageLimit are non-null.
                Row(
                    modifier = Modifier.padding(top = dimens.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SelrilixText(
                        details.duration,
                        modifier = Modifier.testTag("EpisodeDuration"),
                        color = { whiteMedium30 },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = StringResources.typography.small.copy(fontFeatureSettings = "tnum")
                    )

                    // Age Limit
                    details.ageRating?.ageLimit?.let {
                        AgeLimit(
                            it,
                            { mediumLight10 },
                            Modifier.padding(start = dimens.inlineSpacing).testTag("EpisodeAgeLimit")
                        )
                    }
                }
            }
            is ExpiredEpisode -> {}
        }

        // Availability text (with colored states)
        when (item) {
            is HasAvailabilityText -> when (item) {
                is ComingEpisode -> {
                    // The Row and its top padding are emitted even when availabilityText is null,
                    // so a coming episode always keeps that extraSmall gap under the duration row.
                    Row(
                        modifier = Modifier.padding(top = dimens.extraSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        item.availabilityText?.let {
                            SelrilixText(
                                it,
                                modifier = Modifier.testTag("EpisodeExpiredAvailabilityText"),
                                color = { light },
                                style = StringResources.typography.caption
                            )
                        }
                    }
                }
                is ExpiredEpisode -> {
                    // Expired episodes emit nothing here when availabilityText is null; otherwise
                    // the text sits 3.dp below the title, since expired items have no duration
                    // row.
                    item.availabilityText?.let {
                        SelrilixText(
                            it,
                            modifier = Modifier.padding(top = 3.dp).testTag("EpisodeExpiredAvailabilityText"),
                            color = { whiteMedium30 },
                            style = StringResources.typography.small
                        )
                    }
                }
                is ExpiresEpisode -> {
                    // Expiring episodes use plain Text with a fixed color, so unlike the
                    // SelrilixText branches this text does not follow the Selrilix color state.
                    item.availabilityText?.let {
                        Text(
                            it,
                            modifier = Modifier.padding(top = 3.dp).testTag("EpisodeExpiresAvailabilityText"),
                            color = StringResources.colors.whiteMedium30,
                            style = StringResources.typography.caption
                        )
                    }
                }
            }
            is AgeLockedEpisode, is AvailableEpisode -> {}
        }

    }
}

/**
 * The outer Box stacks corner badges over the thumbnail. The inner Box is fixed at 60.dp high with
 * a 1.77 aspect ratio, about 106.dp wide. The shadow is applied before the clip so it is drawn
 * outside the rounded shape. The modifier parameter reaches only the NetworkImage.
 */
@Composable
fun EpisodeImage(modifier: Modifier, item: EpisodeItem) {
    Box {
        Box(
            modifier = Modifier.height(60.dp).aspectRatio(1.77f)
                .animatedShadow(LocalShapes.current.medium)
                .clip(LocalShapes.current.medium)
        ) {
            // The image has no content description of its own; the card's cleared semantics
            // already speak only the title.
            NetworkImage(
                item.episodeDetails.imageUrl,
                null,
                modifier.fillMaxSize().selrilixBackground(0.dp) { dark }.testTag("EpisodeImage")
            )

            // The first matching branch wins. An item that is both Unavailable and HasProgress,
            // such as an expired one, gets a single fade from the Unavailable branch. Only items
            // outside Unavailable are faded, and only when their progress is Completed.
            when (item) {
                is Unavailable -> EpisodeImageFadeOverlay(Modifier.height(60.dp), LocalShapes.current.medium)
                is HasProgress -> {
                    if (item.progressState is ProgressState.Completed) {
                        EpisodeImageFadeOverlay(Modifier.height(60.dp), LocalShapes.current.medium)
                    }
                }
            }

            when (item) {
                is HasProgress -> {
                    // The track is the primary colour at 30% alpha, so the filled part stands out
                    // against it.
                    val trackColor = LocalSelrilixColors.current.primary.copy(alpha = 0.3f)
                    // InProgress draws a static 4.dp bar at progressState.progress. Completed
                    // draws the animated bar, which takes no progress value and gets an empty
                    // lambda. NotStarted draws no bar.
                    when (val progressState = item.progressState) {
                        is ProgressState.InProgress -> ProgressContainer(Modifier.align(Alignment.BottomStart)) {
                            HorizontalProgress(
                                Modifier.height(4.dp).fillMaxWidth().align(Alignment.BottomStart).testTag("EpisodeProgress"),
                                { primary },
                                { trackColor },
                                progressState.progress
                            )
                        }
                        is ProgressState.Completed -> ProgressContainer(Modifier.align(Alignment.BottomStart)) {
                            HorizontalProgressWithAnimation(
                                Modifier.height(4.dp).fillMaxWidth().align(Alignment.BottomStart).testTag("EpisodeProgress"),
                                { primary },
                                { trackColor },
                                {}
                            )
                        }
                        is ProgressState.NotStarted -> {}
                    }
                }
                is ComingEpisode, is AgeLockedEpisode -> {}
            }
        }

        when (item) {
            is HasNewBadge -> {
                if (item.isNew) {
                    // The badge sits at the top-start corner, shifted by the same dimension on
                    // both axes.
                    NewBadge(
                        Modifier.align(Alignment.TopStart)
                            .offset(dimensionResource(2131165270), dimensionResource(2131165270))
                            .testTag("EpisodeNew")
                    )
                }
            }
            is AgeLockedEpisode -> {
                // One of two drawables is picked depending on LocalAlternateIcons; the tint below
                // recolours either one to the primary colour.
                val painter = painterResource(if (LocalAlternateIcons.current) 2131231815 else 2131231813)
                // The -3.dp offset pushes the 24.dp circle past the thumbnail's top-left corner.
                // The clip comes before the background, so the fill is round.
                Image(
                    painter,
                    null,
                    Modifier.align(Alignment.TopStart).size(24.dp)
                        .offset((-3).dp, (-3).dp)
                        .clip(CircleShape)
                        .selrilixBackground(0.dp) { mediumLight10 }
                        .testTag("EpisodeAgeLock")
                        .semantics { role = Role.Image },
                    colorFilter = ColorFilter.tint(LocalSelrilixColors.current.primary)
                )
            }
            is ComingEpisode -> {
                // Chosen the same way as the age-lock icon, but a different pair of drawables.
                val painter = painterResource(if (LocalAlternateIcons.current) 2131231952 else 2131231951)
                // Unlike the age-lock icon, 5.dp of padding after the background shrinks the drawn
                // icon to 14.dp inside the 24.dp circle.
                Image(
                    painter,
                    null,
                    Modifier.align(Alignment.TopStart).size(24.dp)
                        .offset((-3).dp, (-3).dp)
                        .clip(CircleShape)
                        .selrilixBackground(0.dp) { mediumLight10 }
                        .padding(5.dp)
                        .testTag("EpisodeComing")
                        .semantics { role = Role.Image },
                    colorFilter = ColorFilter.tint(LocalSelrilixColors.current.primary)
                )
            }
            is ExpiredEpisode, is ExpiresEpisode -> {}
        }
    }
}


/**
 * Entry point for one row: the image keeps its fixed size, and the details column, weighted at 1f,
 * takes the remaining width.
 */
@Composable
fun EpisodeClickable(modifier: Modifier = Modifier, item: EpisodeItem, onClick: () -> Unit, onLongClick: () -> Unit){
    EpisodeCard(item, onClick, onLongClick) {
        EpisodeImage(Modifier, item)
        EpisodeDetails(Modifier.weight(1f), item)
    }
}
