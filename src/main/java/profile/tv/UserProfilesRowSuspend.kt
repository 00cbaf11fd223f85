/*
 * Suspending action that scrolls the lazy list to the UI model's initial focus index through
 * scrollToItemWithBringIntoView, passing the bring-into-view requester along.
 */
package profile.tv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import app.tasks.scrollToItemWithBringIntoView
import feature.login.profile.ProfilesUiModel
import kotlinx.coroutines.CoroutineScope

class UserProfilesRowSuspend(
    private val lazyListState: LazyListState,
    private val uiModel: ProfilesUiModel,
    private val bringIntoViewRequester: BringIntoViewRequester
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scrollToItemWithBringIntoView(lazyListState, uiModel.initialFocusIndex, bringIntoViewRequester)
    }
}
