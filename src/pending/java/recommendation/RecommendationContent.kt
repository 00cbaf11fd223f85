/*
 * Lays out a recommendation's title above its description in a column. The title's layout callback
 * writes its line count into the shared int state. The description reads that state to choose its
 * own line limit and bottom padding, so its final values settle only after the title has been laid
 * out.
 */
package recommendation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose3.SelrilixText
import app.model.FilmItemData
import app.theme.TypographyStyles

class RecommendationContent(
    private val uiModel: FilmItemData,
    private val selectedState: State<Boolean>,
    private val scrollState: MutableIntState,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        Column {
            SelrilixText(
                text = uiModel.title,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("RecommendationTitle"),
                color = remember(selectedState) { TitleColor(selectedState) },
                style = TypographyStyles.cache.current.subhead1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                onTextLayout = remember { RecommendationLambda(0, scrollState) as (TextLayoutResult) -> Unit },
            )
            // Reading the state here makes the column recompose after the title's layout. For
            // example, a two-line title gives the description 2 lines and no bottom padding, while
            // a one-line title gives it 3 lines and 2 dp.
            val lineCount = scrollState.intValue
            SelrilixText(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = (if (lineCount == 3) 2 else 0).dp)
                    .testTag("RecommendationDescription"),
                text = uiModel.description,
                color = DescriptionColor,
                maxLines = lineCount,
                style = TypographyStyles.cache.current.caption2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
