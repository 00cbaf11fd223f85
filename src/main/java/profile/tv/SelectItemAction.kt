/*
 * Zero-argument action that calls the profile callback with the data profile held by the child
 * item.
 */
package profile.tv

import app.profile.data.Profile
import feature.login.profile.Profile.Child as ChildProfile

class SelectItemAction(private val block: (Profile) -> Unit, private val item: ChildProfile) : () -> Unit {
    override fun invoke() = block(item.profile)
}
