/*
 * Builds the search result card and its parts on top of drawBasePlug: a 16:9 image with a title,
 * an optional label and an optional description under it. The title's type style depends on
 * whether AppHelper reports a tablet. The description is a caption of up to four lines with a
 * separate span style. The placeholder draws the same card shape with shimmering boxes and no
 * click action. The full card also tracks impressions and joins the rendered title and description
 * into one accessibility string.
 */
package app.feature.search

import app.compose3.StyledText
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.common.AppHelper
import app.common.ImageSelector
import app.compose3.SelrilixString
import app.compose3.SelrilixText
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.impression.trackImpression
import app.shimmer.shimmerPulse
import app.ui.compose.NrkImage
import app.ui.compose.drawBasePlug

@Composable
fun SearchPlugDescription(
    plug: SelrilixString,
    modifier: Modifier = Modifier,
) {
    // Both styles come from caption1 and differ only in colour. The dimmed one is the main text
    // style, and the light one is passed to SelrilixText as a span style.
    val baseStyle = TypographyStyles.cache.current.caption1
    val textStyle = baseStyle.copy(color = ColorSchemeLocal.LocalColors.current.whiteMedium30)
    val altText = baseStyle.copy(color = ColorSchemeLocal.LocalColors.current.light)
    SelrilixText(
        plug,
        textStyle,
        modifier.testTag("searchPlugDescription"),
        altText.toSpanStyle(),
        maxLines = 4,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun SearchPlug(
    title: SelrilixString,
    images: ImmutableList<ImageSelector.Image>,
    modifier: Modifier = Modifier,
    description: SelrilixString? = null,
    showLabel: Boolean,
    onClick: () -> Unit,
    onImpression: () -> Unit = {},
    rowHasFocus: Boolean = true,
) {
    // testTag and trackImpression are added to the caller's modifier. The accessibility string
    // joins with ". ", so title "A" and description "B" give "A. B", and a null description gives
    // "A".
    drawBasePlug(
        modifier.testTag("searchPlug").trackImpression(onImpression),
        { NrkImage(images, null, Modifier.fillMaxSize()) },
        16f / 9f,
        info = {
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))
            SearchPlugTitle(title)
            if (showLabel) {
                // The label appears only when showLabel is true and uses the same dimmed colour as
                // the description.
                StyledText(
                    stringResource(R.string.search_plug_label),
                    color = { whiteMedium30 },
                    style = TypographyStyles.cache.current.collectionLabel,
                )
            }
            // Like the subtitle of the TV plug view, the description keeps its space but is only
            // shown while the row has focus.
            if (description != null) {
                Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))
                // Alpha 0 hides the text but keeps its measured height, so a focus change does not
                // resize the card.
                SearchPlugDescription(description, Modifier.alpha(if (rowHasFocus) 1f else 0f))
            }
        },
        // Accessibility text: title and description joined into one sentence
        description = listOfNotNull(title.render(), description?.render()).joinToString(". "),
        onClick = onClick,
    )
}

@Composable
fun SearchPlugPlaceholder(
    modifier: Modifier = Modifier,
) {
    // onClick is null and the description is empty. A single 16dp shimmer bar stands in for the
    // whole info area.
    drawBasePlug(
        modifier = modifier,
        image = { Box(Modifier.fillMaxSize().shimmerPulse(RectangleShape)) },
        aspectRatio = 16f / 9f,
        info = { Box(Modifier.fillMaxWidth().height(16.dp).shimmerPulse(RectangleShape)) },
        description = "",
        onClick = null,
    )
}

@Composable
fun SearchPlugTitle(
    plug: SelrilixString,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered per context, so AppHelper is created again only when the context changes, not on
    // every recomposition.
    val appHelper = remember(context) { AppHelper(context) }
    SelrilixText(
        plug,
        if (!appHelper.isTablet) {
            TypographyStyles.cache.current.headline
        } else {
            TypographyStyles.cache.current.title3
        },
        modifier.testTag("searchPlugTitle"),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
