/*
 * Lays out a loading or error state as one column: the title, the description as plain text, then
 * a retry button, with the theme's extra-small spacing between them.
 */
package app.ui.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.R
import app.ui.compose.LinkString

/**
 * A message with a description and a retry button; the button is disabled while [isLoading].
 */
@Composable
fun StateMessage(
    title: String,
    description: LinkString,
    onRetry: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkExtraSmall),
    ) {
        Text(text = title, style = TypographyStyles.cache.current.title3)
        // The description's parts are joined with no separator, so their text shows as one run and
        // no part is clickable.
        Text(
            text = description.parts.joinToString("") { it.text },
            style = TypographyStyles.cache.current.body,
        )
        Button(onClick = onRetry, enabled = !isLoading) {
            Text(stringResource(R.string.retry))
        }
    }
}
