/*
 * Switches on kind to scale a value into a scope, bump a counter, edit a child profile, open an
 * entry's link, parse a number into state, or pass a value to a scope. It returns Unit.
 */
package app.navigation.callbacks

import a0.i0_2
import a0.k0_2
import a0.n1_2
import content.ContentLink
import entries.EntryList
import profiles.ProfilesViewModelProvider
import u0.S_2

class ProfileActionLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as S_2
                // E.g. a value of 0.5 gives 20.
                scope.m(((target as n1_2<*>).value as Number).toFloat() * 40.0f)
            }
            1 -> {
                // Only the type is checked; the argument is otherwise unused.
                arg as N4.h_2.a_2.d_2
                val counter = target as i0_2
                counter.n(counter.q() + 1)
            }
            2 -> {
                val profileId = arg as String
                val viewModel = (target as ProfilesViewModelProvider).viewModel()
                viewModel.loginRepository.loginService.editChildProfile(profileId)
            }
            3 -> {
                val entry = arg as EntryList.Entry
                val link = entry.link
                (target as (ContentLink) -> Any?).invoke(link)
            }
            4 -> {
                val text = arg as String
                // Text that is not a whole number, such as "12a", stores null; "12" stores 12.
                val number = text.toLongOrNull()
                (target as k0_2<Long?>).value = number
            }
            else -> {
                val scope = arg as S_2
                scope.e(((target as z.b_2<*, *>).d() as Number).toFloat())
            }
        }
        return Unit
    }
}
