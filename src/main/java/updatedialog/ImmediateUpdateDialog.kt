/*
 * Shows the required-update dialog as a title, a message and one primary button stacked in a
 * padded column, all taken from string resources and theme dimensions. The caller controls whether
 * it shows and what the button does.
 */
package updatedialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose3.PrimaryLargeSelrilixButton
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Blocking dialog for an immediate (required) update. It cannot be dismissed with back or an
 * outside tap; the only way on is the update button, which calls onUpdateClicked.
 */
@Composable
fun ImmediateUpdateDialog(showDialog: Boolean, onUpdateClicked: () -> Unit) {
    // Returning before Dialog removes the window, so hiding it is up to the caller passing false;
    // the dialog itself never changes showDialog.
    if (!showDialog) return
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        val dimensions = LocalNrkDimensions.current
        // spacedBy puts the medium gap between the title, the message and the button, inside the
        // large padding.
        Column(
            modifier = Modifier
                .selrilixBackground(dimensions.nrkMedium) { medium }
                .padding(dimensions.nrkLarge),
            verticalArrangement = Arrangement.spacedBy(dimensions.nrkMedium),
        ) {
            Text(
                text = stringResource(R.string.inappupdate_immediate_title),
                style = TypographyStyles.cache.current.title1,
            )
            Text(
                text = stringResource(R.string.inappupdate_immediate_message),
                style = TypographyStyles.cache.current.body,
            )
            // The button passes its content colour into the label, so the text follows the
            // button's own colouring.
            PrimaryLargeSelrilixButton(onClick = onUpdateClicked) { contentColor ->
                Text(text = stringResource(R.string.inappupdate_immediate_button), color = contentColor)
            }
        }
    }
}
