/*
 * A no-argument callback that dismisses the given profiles bottom sheet.
 */
package app.onboarding.ui

class PickerDismissRef(private val receiver: UserProfilesBottomSheet) : Function0<Unit> {
    override fun invoke() {
        this.receiver.dismiss()
    }
}
