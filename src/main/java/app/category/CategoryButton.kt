package app.category

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.common.ImageSelector
import app.compose3.ClickableCard
import app.placeholder.placeholder
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import kotlinx.collections.immutable.ImmutableList
import liveoverlay.SpecialCase
import modifiers.conditional

/**
 * One category of the categories overview: a card with the category's [title] that opens it on
 * [onClick]. A category for audio description or sign language ([specialCase]) says so to
 * accessibility services. While [isPlaceholder], the card shimmers and shows no title.
 */
@Composable
fun CategoryButton(
    title: String,
    specialCase: SpecialCase?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
    shape: Shape,
    isPlaceholder: Boolean,
) {
    ClickableCard(
        modifier = modifier
            .conditional(isPlaceholder) { Modifier.placeholder(shape) }
            .semantics { contentDescription = listOfNotNull(title, specialCase?.name).joinToString(". ") }
            .testTag("category-$title"),
        padding = PaddingValues(LocalNrkDimensions.current.nrkMedium),
        shape = shape,
        onClick = onClick,
    ) {
        if (!isPlaceholder) {
            Text(text = title, style = TypographyStyles.cache.current.headline, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * The image of a main category card, filling the card; nothing while the category is still loading
 * ([images] null). [hasAspectRatio]: the card gives the image its size.
 */
@Composable
fun CategoryImage(images: ImmutableList<ImageSelector.Image>?, hasAspectRatio: Boolean, modifier: Modifier) {
    if (images != null) {
        NrkImage(images, null, modifier.conditional(hasAspectRatio) { Modifier.fillMaxSize() })
    }
}
