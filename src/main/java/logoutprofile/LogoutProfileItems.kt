/*
 * Draws one profile entry of the logout list as a wide button wrapped around ProfileItem, and the
 * first entry also gets a heading above it. The button's interaction source reports focus, and
 * that focus state sets the text and icon colors in ProfileItem. ProfileItem reports its icon's
 * rectangle, which is kept in state here. A click passes that rectangle, together with the
 * profile, to the callback.
 */
package logoutprofile

import android.graphics.RectF
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose3.PrimarySelrilixButton
import kotlinx.collections.immutable.ImmutableList
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.theme.resolveAdultShape

class LogoutProfileItems(
private val profiles: ImmutableList<LogoutProfileUiState.ConfirmLogoutProfile>,
private val logoutProfileClick: (LogoutProfileUiState.ConfirmLogoutProfile, RectF) -> Unit,
) {
@Composable
operator fun invoke(itemScope: LazyItemScope, index: Int) {
val profile = profiles[index]
// The same source goes to the focusable Column and to the button, so focus on either one shows up
// in isFocused.
val interactionSource = remember { MutableInteractionSource() }
// Reading value during composition makes this entry recompose whenever focus changes.
val isFocused = interactionSource.collectIsFocusedAsState().value
Column(
    modifier = Modifier.focusable(true, interactionSource),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // Only index 0 draws the heading, so it appears once, above the first profile.
    if (index == 0) {
        Text(
            "Hvem skal logge av?",
            modifier = Modifier.padding(
                top = 120.dp, bottom = LocalNrkDimensions.current.nrkLarge,
            ),
            style = TypographyStyles.cache.current.headline,
        )
    }
    // Holds an all-zero RectF until ProfileItem first lays out its icon; after that each layout
    // pass replaces it.
    var boundsInRoot by remember {
        mutableStateOf(RectF())
    }
    PrimarySelrilixButton(
        modifier = Modifier.padding(
            top = LocalNrkDimensions.current.nrkSmall,
        ).width(472.dp),
        contentPadding = PaddingValues(start = LocalNrkDimensions.current.nrkExtraLarge),
        interactionSource = interactionSource,
        shape = LocalShapes.current.resolveAdultShape { extraLarge },
        onClick = {
            logoutProfileClick(
                profile, boundsInRoot
            )
        },
    ) { _ ->
        ProfileItem(profile, { isFocused }, { boundsInRoot = it })
    }
}
}
}
