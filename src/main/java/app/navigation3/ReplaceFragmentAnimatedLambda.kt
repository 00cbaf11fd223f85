package app.navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import fragmentutil.simpleNameOf

/**
 * Uses only enter and exit animations, so pop transitions fall back to the default.
 */
class ReplaceFragmentAnimatedLambda(val fragment: Fragment, val addToBackStack: Boolean): (FragmentTransaction) -> Unit {
    override fun invoke(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction
            .setCustomAnimations(
                2130837504,
                2130837505
            )
            .replace(2131362505, fragment, null)

            .apply {

                // Without the back stack entry, back leaves this screen rather than restoring the
                // previous fragment.
                if (addToBackStack)
                    this.addToBackStack(fragment.simpleNameOf())
            }
            .commit()
    }
}
