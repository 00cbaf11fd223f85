/*
 * Draws a small spacer and then a readable title line for a plug in the subhead2 style. It dims or
 * enables the text from textEnabled and follows the card's focus through isFocused.
 */
package app.plug.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.feature.category.ReadableText
import app.plug.LandscapePlug
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

class PlugTitleContent(
    val plug: LandscapePlug,
    val textEnabled: Boolean,
    val isFocused: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))
        // Only a Value carries contentTitle; a Reference shows no title text here.
        val title = when (plug) {
            is LandscapePlug.Reference -> ""
            is LandscapePlug.Value -> plug.contentTitle
        }
        // Reading isFocused.value here makes this content recompose whenever the card's focus
        // changes.
        ReadableText(title, isFocused.value, textEnabled, 1, style = TypographyStyles.cache.current.subhead2)
    }
}
