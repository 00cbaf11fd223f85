package devicecode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * Labels of the cancel (primary) and help (secondary) cards under the device code, in the colour
 * the card passes in.
 */
internal object ChildrenDeviceCodeButtonLambdas {
    val primaryButtonLambda: @Composable RowScope.(Color) -> Unit = { color ->
        Text(text = stringResource(R.string.cancel), color = color)
    }

    val secondaryButtonLambda: @Composable RowScope.(Color) -> Unit = { color ->
        Text(text = stringResource(R.string.settings_help), color = color)
    }
}
