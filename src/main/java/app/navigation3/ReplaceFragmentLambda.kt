/*
 * Replaces the fragment in the main frame with the given one under a fixed tag, using a fade
 * transition, then commits.
 */
package app.navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import fragmentutil.simpleNameOf
import no.renrolor.tv.R

class ReplaceFragmentLambda(private val fragment: Fragment, private val addToBackStack: Boolean): (FragmentTransaction) -> Unit {
    override fun invoke(fragmentTransaction: FragmentTransaction) {
        // The container id in text form is used as the fragment tag.
        fragmentTransaction
            .replace(R.id.main_frame, fragment, "2131362142")
            // The back-stack entry is named by the fragment's simple name, and it has to be added
            // before commit.
            if (addToBackStack) fragmentTransaction.addToBackStack(fragment.simpleNameOf())
            fragmentTransaction
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

}
