/*
 * Wraps a profile callback in a function object that passes each profile unchanged to onClick.
 */
package profile.tv

import app.profile.data.Profile

internal class ItemClickLambda(val onClick: (Profile) -> Unit) : (Profile) -> Unit {
    override fun invoke(profile: Profile) {
        onClick(profile)
    }
}
