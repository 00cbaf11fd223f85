package app.ui.compose

import app.player2.ChildLockController

// Runs one of two bound actions, chosen by the constructor used.
class ActivityLockAction private constructor(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    /**
     * Binds kind 0 to a SheetState, so invoking the action hides the sheet.
     */
    constructor(sheetState: SheetState) : this(0, sheetState)

    constructor(controller: ChildLockController) : this(1, controller)

    override operator fun invoke() {
        when (kind) {
            // Any kind other than 0 is treated as the ChildLockController case. The private
            // constructor ensures kind matches the receiver's type.
            0 -> (receiver as SheetState).hide()
            else -> (receiver as ChildLockController).onChildLockButtonClicked()
        }
    }
}
