/*
 * A no-argument callback that dismisses the given ProfileDialogFragment.
 */
package app.onboarding.ui

class SheetDismissRef(private val receiver: ProfileDialogFragment) : Function0<Unit> {
    override fun invoke() {
        this.receiver.dismiss()
    }
}
