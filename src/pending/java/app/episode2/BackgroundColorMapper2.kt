package app.episode2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

// Reads the focus state on every call, so the background follows focus changes without a new mapper.
internal class BackgroundColorMapper(private val isFocused: State<Boolean>) :
    (SelrilixComposeColors) -> Color {
    override fun invoke(colors: SelrilixComposeColors): Color =
        when {
            // Unfocused items are fully transparent, so only the focused item shows a background.
            isFocused.value -> colors.mediumLight20
            else -> Color.Transparent
        }
}
