/*
 * Stores the given parent profile card, with the given bounds, as the selected profile.
 */
package app.navigation.callbacks

import android.graphics.RectF
import profilecards.ProfileCard
import profilecards.ProfileCardsViewModel

class ProfileBoundsLambda(val target: ProfileCardsViewModel) : Function2<ProfileCard.Parent, RectF, Unit> {
    override fun invoke(profile: ProfileCard.Parent, bounds: RectF) {
        target.selectedProfile.value = profile.copy(bounds = bounds)
    }
}
