/*
 * Calls destroyFragment on the held fragment each time it is invoked.
 */
package epg.ui

import androidx.fragment.app.Fragment
import fragmentutil.destroyFragment

internal class DestroyFragmentRef(
    private val fragment: Fragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.destroyFragment()
    }
}
