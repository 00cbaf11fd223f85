/*
 * Returns a button's row content that takes the button colour and shows the label with its on or
 * off marker through FlowRowLabelContent. The items are centred with 4dp gaps and wrap onto more
 * lines when the row is too narrow. The colour is handed over as its packed value converted to
 * Long.
 */
package app.ui.featureflags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun PrimarySelrilixButtonContent(
    label: String,
    checked: Boolean?,
): @Composable RowScope.(Color) -> Unit = { color ->
            FlowRow(
                horizontalArrangement = Arrangement.Absolute.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Center,
                content = FlowRowLabelContent(
                        text = label,
                        textColor = color.value.toLong(),
                        checked = checked,
                    ),
            )
}
