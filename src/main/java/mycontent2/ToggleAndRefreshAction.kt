/*
 * Flips the view model's child-profile flag, then reloads my content as refreshed.
 */
package mycontent2

internal class ToggleAndRefreshAction(
    private val viewModel: MyContentViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.isChildProfile = !viewModel.isChildProfile
        viewModel.loadMyContent(refreshed = true)
    }
}
