package app.ui.featureflags

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.designsystem.LocalSelrilixTypography

class FlowRowLabelContent(
    val text: String,
    val textColor: Long,
    val checked: Boolean?,
) : (FlowRowScope, Composer, Int) -> Unit {
    /**
     * Bits 0x11 of changed say whether the arguments are unchanged; only then, with the composer
     * skipping, is the previous output kept.
     */
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BasicTextColor@ run {}
            // The colour arrives as its packed Long bits and is rebuilt here, so the value passed
            // must come from Color.value.
            val color = Color(textColor.toULong())
            Text(
                text = text,
                color = color,
                textAlign = TextAlign.Center,
                style = LocalSelrilixTypography.current.subhead1,
            )
            val checked = this.checked
            // A null checked means the flag has no on/off state, so only the label is shown.
            if (checked != null) {
                Text(
                    text = if (checked) "(on)" else "(off)",
                    color = color,
                    style = LocalSelrilixTypography.current.caption2,
                )
            }
        }
    }
}
