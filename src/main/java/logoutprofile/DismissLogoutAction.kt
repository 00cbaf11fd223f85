/*
 * A no-argument callback that asks the view model to refresh its state.
 */
package logoutprofile

private class DismissLogoutAction(private val receiver: LogoutProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.refreshState()
    }
}
