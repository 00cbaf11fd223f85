/*
 * Function object that destroys the given fragment via destroyFragment when invoked.
 */
package app.navigation

import androidx.fragment.app.Fragment
import fragmentutil.destroyFragment

internal class DestroyFragmentReference(private val fragment: Fragment) : () -> Unit {
    override fun invoke() = fragment.destroyFragment()
}
