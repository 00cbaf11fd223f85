/*
 * A callback that refreshes the view model's state when invoked.
 */
package logoutprofile

private class OnBackLogoutAction(private val receiver: LogoutProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.refreshState()
    }
}
