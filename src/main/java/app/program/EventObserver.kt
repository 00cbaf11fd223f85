/*
 * Destroys the owning program page fragment each time this suspend callback runs.
 */
package app.program

import fragmentutil.destroyFragment

internal class EventObserver(private val fragment: ProgramPageFragment) {
    suspend operator fun invoke() {
        fragment.destroyFragment()
    }
}
