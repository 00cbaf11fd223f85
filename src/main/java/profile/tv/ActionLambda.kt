/*
 * Turns a no-argument call into onClickProfile, passing the profile held inside the adult profile
 * `it`.
 */
package profile.tv

import app.profile.data.Profile
import feature.login.profile.Profile.Adult as AdultProfile

internal class ActionLambda(val onClickProfile: (Profile) -> Unit, val it: AdultProfile): Function0<Unit> {
    override fun invoke() {
        onClickProfile(it.profile)
    }
}
