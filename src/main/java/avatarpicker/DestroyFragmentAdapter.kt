/*
 * Wraps a fragment as a no-argument callback that calls destroyFragment on it.
 */
package avatarpicker

import androidx.fragment.app.Fragment
import fragmentutil.destroyFragment

class DestroyFragmentAdapter(private val receiver: Fragment) : () -> Unit {
    override fun invoke() {
        receiver.destroyFragment()
    }
}
