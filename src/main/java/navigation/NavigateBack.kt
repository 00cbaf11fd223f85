package navigation

import androidx.fragment.app.Fragment
import fragmentutil.destroyFragment

/**
 * Leaves the fragment's screen for the one it was opened from (the fragment goes from the back
 * stack).
 */
fun navigateBack(fragment: Fragment) {
    fragment.destroyFragment()
}
