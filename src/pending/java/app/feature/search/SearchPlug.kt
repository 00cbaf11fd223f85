package app.feature.search

import app.compose3.StyledText
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
import app.ui.compose.BasePlug
import app.ui.compose.ShimmerBox
import app.ui.layout.PlugLayout

@Composable
fun SearchPlugDescription(
    plug: SelrilixString,
    modifier: Modifier = Modifier,
) {
    val baseStyle = TypographyStyles.cache.current.caption
    val textStyle = baseStyle.copy(color = ColorSchemeLocal.LocalColors.current.whiteMedium30)
    val altText = baseStyle.copy(color = ColorSchemeLocal.current.textHighlight)
    // Highlighted spans keep the caption style but use the highlight colour, while plain text is
    // dimmed; at most four lines are shown before ellipsis.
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
    onLongClick: (() -> Unit)? = null,
) {
    // The plug image uses a 16:9 ratio, matching the placeholder so the layout does not jump when
    // content loads.
    BasePlug(
        images,
        16f / 9f,
        {
            Spacer(Modifier.height(LocalNrkDimensions.current.itemSpacing))
            SearchPlugTitle(title)
            // The label sits between the title and the optional description.
            if (showLabel) {
                StyledText(
                    stringResource(R.string.search_plug_label),
                    color = { whiteMedium30 },
                    style = TypographyStyles.cache.current.label,
                )
            }
            if (description != null) {
                Spacer(Modifier.height(LocalNrkDimensions.current.itemSpacing))
                SearchPlugDescription(description)
            }
        },
        // Accessibility text: title and description joined into one sentence
        listOfNotNull(title.asString(), description?.asString()).joinToString(". "),
        onClick,
        onLongClick,
        modifier.testTag("searchPlug"),
    )
}

@Composable
fun SearchPlugPlaceholder(
    modifier: Modifier = Modifier,
) {
    // Placeholder with no click handlers and no content spacing; one 16 dp shimmer line stands in
    // for the text block.
    PlugLayout(
        modifier = modifier,
        image = { ShimmerBox(Modifier.fillMaxSize()) },
        imageAspectRatio = 16f / 9f,
        content = { ShimmerBox(Modifier.fillMaxWidth().height(16.dp)) },
        onClick = null,
        onLongClick = null,
        contentSpacing = 0.dp,
    )
}

@Composable
fun SearchPlugTitle(
    plug: SelrilixString,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered per context, so the helper is not recreated on every recomposition.
    val appHelper = remember(context) { AppHelper(context) }
    SelrilixText(
        plug,
        if (!appHelper.isAvailable()) {
            TypographyStyles.cache.current.title
        } else {
            TypographyStyles.cache.current.titleLarge
        },
        modifier.testTag("searchPlugTitle"),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
