package graphics

import app.theme.LocalAppTypography
import app.theme.StringResources
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Button label content: the send-child-profile string in label1 style, using the colour the button
 * passes in.
 */
internal object AddChildProfileInfoComposableSingletons {
    val composableLambda: @Composable RowScope.(Color) -> Unit = { color ->
        Text(
            text = StringResources.get(R.string.shared_send_child_profile),
            color = color,
            style = LocalAppTypography.current.label1)
    }
}
