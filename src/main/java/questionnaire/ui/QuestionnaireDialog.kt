/*
 * Shows a questionnaire's link inside a dialog, with a top bar holding a close button above an
 * embedded web page that loads the item's link. The padding around the content depends on the
 * device type and orientation. The close button and a dismiss request from outside the dialog both
 * end in the same onDismiss callback supplied by the caller.
 */
package questionnaire.ui

import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.tasks.DisplayUtils
import app.questionnaire.QuestionnaireItem
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalAlternativeIcons
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun QuestionnaireDialog(
    questionnaireItem: QuestionnaireItem,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tablet = LocalDeviceType.current == DeviceType.TABLET
    val isWideScreen = DisplayUtils.isLandscape(LocalConfiguration.current)
    val large = LocalNrkDimensions.current.nrkLarge
    val extraLarge = LocalNrkDimensions.current.nrkExtraLarge
    // Padding is zero unless the device is a tablet in landscape; only then is it extraLarge on
    // the left and right and large on the top and bottom. For example, a phone in landscape or a
    // tablet in portrait gets 0.dp on every side. The keys make it recompute whenever any of the
    // four inputs changes.
    val padding = remember(tablet, isWideScreen, large, extraLarge) {
        when {
            !tablet || !isWideScreen -> PaddingValues(0.dp, 0.dp)
            else -> PaddingValues(extraLarge, large, extraLarge, large)
        }
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(),
        content = {
            Column(Modifier.padding(padding)) {
                Row(
                    Modifier
                        .background(Color(0xFF1767CE))
                        .fillMaxWidth()
                ) {
                    // The close button calls onDismiss directly, so the caller handles it exactly
                    // like a dismiss request from outside the dialog.
                    IconButton(onClick = onDismiss) {
                        Icon(
                            painterResource(
                                if (LocalAlternativeIcons.current)
                                    R.drawable.ic_close_alternate
                                else
                                    R.drawable.ic_close
                            ),
                            contentDescription = null
                        )
                    }
                }
                WebView(
                    modifier = Modifier.fillMaxWidth(),
                    url = questionnaireItem.link
                )
            }
        }
    )
}
