/*
 * Lays out the avatar picker inside a Box. A full-width, centred LazyRow shows the avatars through
 * avatarItems, which receives the selection, the shared focused-index state and the focus and
 * selection callbacks. When openOverlay is true, a pill button with the dismiss label sits at the
 * bottom centre and calls onDismiss. The button's alpha is read from State inside a lambda rather
 * than during composition, so a changing alpha need not recompose this function.
 */
package avatarpicker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.PillButton
import app.focus.focusHighlight
import app.modifiers.lazyAlpha
import app.theme.LocalAppDimensions
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.profiles.Avatar
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusRestoringGroup

@Composable
private fun BoxScope.AvatarPickerContent(
    listState: LazyListState,
    avatars: ImmutableList<AvatarUiModel>,
    onAvatarSelected: (Avatar) -> Unit,
    selectedAvatar: z.K_2.a_2,
    focusedIndex: MutableState<Cb.b_2<Int>>,
    onAvatarFocused: (Avatar) -> Unit,
    openOverlay: Boolean,
    alpha: State<Float>,
    onDismiss: () -> Unit,
) {
    // The 200dp horizontal content padding keeps the first and last avatars inset from the screen
    // edges.
    LazyRow(
        modifier = Modifier.fillMaxWidth().align(Alignment.Center).focusRestoringGroup(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 200.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        avatarItems(avatars, onAvatarSelected, selectedAvatar, focusedIndex, onAvatarFocused)
    }
    if (openOverlay) {
        // The modifiers apply in order: the button is aligned, its alpha is set, it is raised 70dp
        // from the bottom and then the focus highlight is drawn inside that padding.
        PillButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .lazyAlpha { alpha.value }
                .padding(bottom = 70.dp)
                .focusHighlight(),
            contentPadding = PaddingValues(
                horizontal = LocalAppDimensions.current.paddingMedium,
                vertical = LocalAppDimensions.current.paddingSmall,
            ),
            onClick = onDismiss,
            content = { DismissLabel() },
        )
    }
}
