/*
 * Composes one tile of the profiles row for a lazy list index. Adult profiles become a profile
 * avatar and child profiles a child card, and each tile gets edit and select callbacks and a
 * modifier from scrollToFocus.
 */
package profile.tv

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feature.login.profile.Profile
import feature.login.profile.AdultProfile
import feature.login.profile.ChildProfile
import feature.login.profile.TileComponents
import app.profile.data.Profile as ProfileData

class UserProfilesItemsContent(
    private val profiles: List<Profile>,
    private val onEdit: (ProfileData) -> Unit,
    private val onSelect: (ProfileData) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val profile = profiles[index]
        // The tile is 128 dp high and as wide as its content before scrollToFocus wraps the
        // modifier.
        val tile = Modifier.height(128.dp).wrapContentWidth()
        val modifier = scrollToFocus(0, index, tile)
        // The callbacks are remembered so tiles keep the same instances across recompositions, and
        // the select callbacks are also keyed on the profile, so they are rebuilt when a different
        // profile sits at this index.
        when (profile) {
            is AdultProfile -> TileComponents.ProfileAvatar(profile, remember(onEdit) { { editedProfile: ProfileData -> onEdit(editedProfile) } }, remember(onSelect, profile) { { onSelect(profile.profile) } }, modifier)
            is ChildProfile -> TileComponents.ChildPlugCard(profile, remember(onEdit) { ForwardingLambda(onEdit) }, remember(onSelect, profile) { SelectItemAction(onSelect, profile) }, modifier)
        }
    }

}
