/*
 * Renders the last entry of the logout list as one clickable button, set 40 dp below the profiles
 * above it, whose click runs the callback given at construction.
 */
package logoutprofile

import app.compose3.StyledText
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose3.ClickableButton
import app.theme.LocalNrkDimensions

class LogoutAllItemContent(
private val onClick: () -> Unit,
) {
/**
 * Called from the LazyColumn's item block, which passes its own item scope.
 */
@Composable
operator fun invoke(itemScope: LazyItemScope) {
ClickableButton(
    modifier = Modifier.padding(
        top = 40.dp, bottom = LocalNrkDimensions.current.nrkMedium,
    ),
    onClick = onClick,
) {
    StyledText(
        "Logg av alle profiler",
        modifier = Modifier.padding(
            vertical = 10.dp,
        ),
        color = { white },
    )
}
}

}
