/*
 * Draws a header strip with a 16:9 thumbnail, a title above a one-line subtitle, and a round close
 * button that calls onDismiss, then a gap and a faint divider. The Row, Spacer and Divider are
 * emitted as siblings with no wrapping layout, so the caller's parent decides how they are
 * arranged. Sizes, shapes and colours come from theme composition locals read during composition.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.ImageSelector
import app.ui.compose.SelrilixText
import app.theme.SelrilixComposeColors
import app.theme.ColorSchemeLocal.LocalColors as LocalColorScheme
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes as LocalNrkShapes
import app.theme.TypographyStyles.cache as LocalTypographyStyle
import app.ui.compose.NrkImage
import kotlinx.collections.immutable.ImmutableList

/**
 * Resolved from the theme palette when drawn, like other SelrilixText colours.
 */
private object TitleTextColor : (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color = colors.whiteMedium30
}

@Composable
fun showTitleImage(
    title: String,
    subtitle: String,
    image: ImmutableList<ImageSelector.Image>,
    onDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(45.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the row fixed at 45dp and aspectRatio 16/9, the thumbnail comes out 45 × 16 / 9 =
        // 80dp wide; clip is applied first so the medium shape rounds the image corners.
        NrkImage(
            modifier = Modifier.clip(LocalNrkShapes.current.medium).aspectRatio(16f / 9f),
            images = image,
            contentDescription = null,
        )

        Spacer(Modifier.width(LocalNrkDimensions.current.nrkSmall))

        // weight(1f) gives the column whatever width is left after the 80dp thumbnail, the spacer
        // and the 34dp button, so the button keeps its place in the row; only the subtitle is
        // capped at one ellipsized line.
        Column(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = title,
                style = LocalTypographyStyle.current.headline,
            )
            SelrilixText(
                text = subtitle,
                color = TitleTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypographyStyle.current.footnote,
            )
        }
        // The circle background is painted on the full 34dp box before the 5dp padding, so the
        // icon area is 34 − 2 × 5 = 24dp while the circle stays 34dp; the earlier offset moves
        // both 5dp right and 5dp up at placement without changing the space the row reserves.
        IconButton(
            modifier =
                Modifier
                    .width(34.dp)
                    .height(34.dp)
                    .offset(5.dp, (-5).dp)
                    .background(
                        shape = CircleShape,
                        color = LocalColorScheme.current.mediumLight20,
                    ).padding(
                        start = 5.dp,
                        top = 5.dp,
                        end = 5.dp,
                        bottom = 5.dp,
                    ),
            onClick = onDismiss,
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        }
    }
    // This gap and the divider sit outside the Row, so the caller's layout places them relative to
    // the header.
    Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkMedium))
    // White at alpha 0.1 gives a faint 1dp line, inset by nrkSmall on each side.
    Divider(
        modifier = Modifier.padding(horizontal = LocalNrkDimensions.current.nrkSmall),
        thickness = 1.dp,
        color = LocalColorScheme.current.white.copy(alpha = 0.1f),
    )
}
