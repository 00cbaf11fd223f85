/*
 * Collects the view model's profileResults with a FunctionFlowAdapter wrapping block; invoke stays
 * suspended for as long as that collection runs.
 */
package profile.tv

import feature.login.profile.UserProfilesViewModel
import app.common.NavigationModel

class NavigateToTargetJobLambda(
    private val viewModel: UserProfilesViewModel,
    private val block: suspend (NavigationModel) -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.profileResults.collect(FunctionFlowAdapter(block))
    }
}
