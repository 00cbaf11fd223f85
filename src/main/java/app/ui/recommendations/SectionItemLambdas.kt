package app.ui.recommendations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks.RecommendationCardContent
import app.theme.TypographyStyles
import film.FilmItemData
import no.renrolor.tv.R
import series.common.SeriesUiEvent

/**
 * Header above the recommendations grid, with the recommendations title (the default title of
 * cg.RecommendationsModel).
 */
fun SectionItemLambdaHeader(): @Composable LazyGridItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.recommendations_title),
        modifier = Modifier.fillMaxWidth(),
        style = TypographyStyles.cache.current.title1
    )
}

/**
 * Grid keys: each recommendation is keyed by its id.
 */
class SectionItemLambdaKey(private val list: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (list[index] as FilmItemData).id
}

/**
 * One recommendation card: title and description; a click sends the recommendation click event
 * and then closes the sheet the grid is shown in.
 */
fun SectionItemLambdaContent(
    list: List<Any>,
    onEvent: (Any?) -> Any?,
    onDismiss: () -> Any?,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val recommendation = list[index] as FilmItemData
    val descriptionLines = remember { mutableIntStateOf(2) }
    Column(
        modifier = Modifier
            .clickable {
                onEvent(SeriesUiEvent.OnRecommendationClick(recommendation))
                onDismiss()
            }
            .padding(8.dp)
    ) {
        RecommendationCardContent(recommendation, descriptionLines)
    }
}
