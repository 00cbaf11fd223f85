/*
 * Runs a no-argument action chosen by caseIndex, casting the captured target to what that case
 * needs. The cases dismiss a bottom sheet, report whether the active profile is a child, reset a
 * recycler view to index 0, call a stored function, or read a value as a Float.
 */
package app.onboarding.ui

import app.profile.data.ContentGroup
import app.profile.data.getActiveProfile
import app.profile.settings.ProfileSettingsModel
import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView

class ZeroArgLambda(
    private val caseIndex: Int,
    private val target: Any?
) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            (target as ProfileBottomSheetFragment).dismiss()
            Unit
        }

        1 -> {
            val activeProfile =
                (target as ProfileSettingsModel).loginRepository.getSession().getActiveProfile()
            // With no active profile this gives false, since null never equals Child.
            activeProfile?.contentGroup == ContentGroup.Child
        }

        2 -> {
            val recyclerView = target as FrontPageSytaTroRecyclerView
            recyclerView.j0(0)
            recyclerView.setFocusedIndex(0)
            Unit
        }

        3 -> {
            (target as () -> Any?).invoke()
            Unit
        }

        else -> (
            ((target as a0.n1_2<*>).value as Number)
                .toFloat()
        )
    }
}
