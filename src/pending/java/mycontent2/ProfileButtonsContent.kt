/*
 * Shows a profile entry as a selection indicator with headline, using only its avatar URL and
 * entry-animation flag.
 */
package mycontent2

import androidx.compose.runtime.Composable
import app.ui.avatar.SelectionIndicator
import mycontent2.MyContentItem.UserProfilesButton

@Composable
fun ProfileButtonsContent(model: UserProfilesButton) {
    SelectionIndicator(
        avatarUrl = model.avatarUrl,
        showHeadline = true,
        animateInFromBottom = model.animateInFromBottom
    )
}
