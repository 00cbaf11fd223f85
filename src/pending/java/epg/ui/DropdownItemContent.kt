package epg.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.FargerikText
import app.theme.TypographyStyles

@Composable
internal fun DropdownItemContent(item: MyContentApi) {
    // Keyed on item, so a new item instance rebuilds the mapper and the selected state it reads.
    val colorMapper = remember(item) { TextColorMapper(item) }
    FargerikText(
        text = item.title,
        color = colorMapper,
        style = TypographyStyles.cache.current.label2
    )
}
