/*
 * Unpacks a navigation model and simalive flag pair and asks the playability view model for that
 * model's playability.
 */
package app.program

import app.navigation.legacy.PlayerNavigationModelLegacy

internal class PlayerNavigationObserver(private val fragment: ProgramPageFragment) {

    suspend operator fun invoke(value: Pair<PlayerNavigationModelLegacy, Boolean>) {
        val (navModel, simalive) = value
        fragment.playabilityViewModel.getPlayability(navModel, simalive)
    }
}
