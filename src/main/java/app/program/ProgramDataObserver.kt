/*
 * Navigates the owning fragment to each NavigationModel this callback receives.
 */
package app.program

import app.common.NavigationModel
import navigation.navigateTo

internal class ProgramDataObserver(private val fragment: ProgramPageFragment) {

    suspend operator fun invoke(value: NavigationModel) {
        fragment.navigateTo(value)
    }
}
