/*
 * Fills a caller-provided row with a 48dp avatar loaded from the child item's avatarHead, followed
 * by a padded column of two localized texts, headline above footnote. It is a composable function
 * object with a RowScope receiver and a color argument, so the owning button supplies both the row
 * and the text color.
 */
package app.episode2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.image2.AsyncImage
import app.season.model.VelviBexData
import app.theme.NrkDimensions
import app.theme.NrkTypography
import app.theme.localizedString

internal class PrimaryButtonContent(private val state: VelviBexData.ChildItem) :
    @Composable RowScope.(Color) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, textColor: Color) {
        // A null content description leaves the avatar out of accessibility announcements.
        AsyncImage(
            url = state.avatarHead,
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )

        Column(
            modifier = Modifier.padding(start = NrkDimensions.current.medium)
        ) {
            Text(
                text = localizedString(2131886564),
                color = textColor,
                style = NrkTypography.current.headline
            )
            Text(
                text = localizedString(2131886517),
                modifier = Modifier.padding(top = NrkDimensions.current.extraExtraSmall),
                color = textColor,
                style = NrkTypography.current.footnote
            )
        }
    }
}
