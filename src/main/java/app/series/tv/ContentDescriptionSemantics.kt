/*
 * Fills an element's content description semantics from the text of a content model.
 */
package app.series.tv

import app.episode.item.ContentTopUiModel
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ContentDescriptionSemantics(val content:ContentTopUiModel): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Title and description are joined by a period and a space, so "Movie" and "About it" read
        // "Movie. About it".
        clearAndSetSemantics.contentDescription = content.titleText + ". " + content.descriptionText
    }
}
