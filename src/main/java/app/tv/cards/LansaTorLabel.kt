/*
 * Lays the credits' label out as one row: a fixed 96×54 dp thumbnail for each inner image list,
 * then the player-styled button that runs onClick, then a round dismiss button that runs
 * onDismiss. The row takes its outer placement from modifier; spacing and sizes come from the
 * current dimensions.
 */
package app.tv.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ImageSelector
import app.compose3.PrimarySelrilixButton
import app.player.controls.PrimaryPlayerButton
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkImage
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.R
import ui.icons.NrkIcons

/**
 * The credits' label: the key art of what comes next, the button that shows it and a button that
 * dismisses the label.
 */
@Composable
fun LansaTorLabel(
    buttonText: String,
    onClick: () -> Unit,
    images: ImmutableList<ImmutableList<ImageSelector.Image>>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children are spaced by nrkMedium and centred vertically, so the short thumbnails line up
    // with the taller buttons.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each inner list goes to NrkImage whole; an empty outer list leaves only the two buttons.
        images.forEach { NrkImage(it, null, Modifier.size(width = 96.dp, height = 54.dp)) }
        PrimaryPlayerButton(buttonText, NrkIcons.Watch, onClick)
        // Width and height both equal buttonHeight, so with CircleShape and zero padding the
        // button is a circle that leaves the close icon its full room; the icon takes the tint the
        // button passes in and is named for screen readers.
        PrimarySelrilixButton(
            modifier = Modifier.size(LocalNrkDimensions.current.buttonHeight),
            contentPadding = PaddingValues(0.dp),
            shape = CircleShape,
            onClick = onDismiss,
        ) { color ->
            Icon(NrkIcons.Close.painter(), stringResource(R.string.close_description), tint = color)
        }
    }
}
