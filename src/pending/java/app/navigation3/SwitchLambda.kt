/*
 * Another multi-branch callback chosen by switchValue, with the same use of first, second and arg
 * as ActionLambda. Its four branches handle an animated fragment replace, a deep link, a lazy list
 * of setting items and semantics for a sheet.
 */
package app.navigation3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.onboarding.ui.ViewModelLaunchAction
import app.pages.FrontPageSecondaryViewModel
import app.pages.navigation.NavigationHost
import app.plug.Navigable
import app.ui.compose.SheetState
import fragmentutil.simpleNameOf
import player.IndexNullLambda
import player.NullLambda
import player.SettingItemContent

class SwitchLambda(val switchValue: Int, val first: Any?, val second: Any?): (Any?) -> Unit {
    override fun invoke(arg: Any?) {

        when(switchValue) {
            // Unlike ActionLambda's branch 0, this one always adds the replace to the back stack.
            0 -> {
                arg as FragmentTransaction
                val fragment = first as Fragment

                val tag = second as String?

                arg
                    .setCustomAnimations(
                        2130837504,
                        2130837505,
                        2130837504,
                        2130837505,
                    )
                    .replace(2131362205, fragment, tag)
                    .addToBackStack(fragment.simpleNameOf)
                    .commit()
            }

            1 -> {
                arg as Navigable

                NavigationHost.handleDeeplink(
                    navigableFragment = arg,
                    frontPageSecondaryViewModel = first as FrontPageSecondaryViewModel,
                    addToSearch = second as (Any?) -> Unit
                )
            }

            // The item count is the size of first, and keys are null, so the lazy list keys its
            // items by position.
            2 -> {
                arg as LazyListScope

                first as Cb.b_2<*>

                second as s0.D_2

                arg.items(
                    count = first.size,
                    key = null,
                    contentType = IndexNullLambda(NullLambda, first),
                    itemContent = SettingItemContent(first, second)
                )
            }

            else -> {
                // The display string is applied only when it is not null, and always before the
                // launch action built from the sheet state.
                val receiver = arg as SemanticsPropertyReceiver
                val tag0 = second as String?
                if (tag0 != null) U0.x_2.f(receiver, tag0)
                U0.x_2.e(receiver, ViewModelLaunchAction(1, first as SheetState))
            }
        }
    }

    /**
     * Fixes switchValue at 3, so the else branch always runs, with the sheet state as first and
     * the display string as second.
     */
    constructor(display: String?, action: SheetState): this(3, action, display)
}
