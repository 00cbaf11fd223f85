/*
 * Row content for the search cancel button, which shows the search_cancel string in the theme's
 * title1 style and sets the same string as its accessibility content description.
 */
package app.search2

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.Text
import app.theme.TypographyStyles
import no.renrolor.tv.R

val TextButtonComposable: @Composable RowScope.() -> Unit = {
            val label = stringResource(R.string.search_cancel)
            val text = stringResource(R.string.search_cancel)
            val title1 = TypographyStyles.cache.current.title1
            // The semantics block is recreated only when the label changes
            val semanticsProperties = remember<SemanticsPropertyReceiver.() -> Unit>(label) { { contentDescription = label } }
            Text(
                text = text,
                modifier = Modifier.semantics(mergeDescendants = false, properties = semanticsProperties),
                style = title1
            )
        }
