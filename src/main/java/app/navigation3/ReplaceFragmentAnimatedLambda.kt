/*
 * Replaces the fragment in the activity container with the given one, without a tag, using fade
 * enter and exit animations, then commits.
 */
package app.navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import fragmentutil.simpleNameOf
import no.renrolor.tv.R

class ReplaceFragmentAnimatedLambda(val fragment: Fragment, val addToBackStack: Boolean): (FragmentTransaction) -> Unit {
    override fun invoke(fragmentTransaction: FragmentTransaction) {
        fragmentTransaction
            .setCustomAnimations(
                R.animator.fragment_fade_enter,
                R.animator.fragment_fade_exit
            )
            .replace(R.id.activity_fragment_container, fragment, null)

            .apply {

                // A back-stack entry, named by the fragment's simple name, is added only on
                // request; without it, Back cannot reverse the replace.
                if (addToBackStack)
                    this.addToBackStack(fragment.simpleNameOf())
            }
            .commit()
    }
}
