/*
 * No-argument callback that reloads the fragment's view model when invoked.
 */
package app.pages.navigation

class RefreshPageReference(
    private val receiver: PageFragment
) : () -> Unit {
    override fun invoke() {
        receiver.viewModel.reload()
    }
}
