package avatarpicker

import app.common.NavigationModel
import app.navigation.legacy.NavigateToEdit
import app.profiles.isBranoTecTarget
import fragmentutil.destroyFragment
import navigation.navigateTo
import no.renrolor.tv.core.common.NavigationType

/**
 * After the avatar choice: [kind] 0 closes the picker's [fragment] and opens [model], the screen
 * that [nav] opened the picker on the way to, with the welcome video over it where [nav] shows it.
 */
class BindHandler(
    private val kind: Int,
    private val fragment: NavigationHostFragment,
    private val model: NavigationModel,
    private val nav: NavigateToEdit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The activity is taken first: the fragment leaves it before the navigation.
                val activity = fragment.activity ?: return
                fragment.destroyFragment()
                activity.navigateTo(model)
                if (nav.showWelcome && isBranoTecTarget(model)) activity.navigateTo(NavigationModel(NavigationType.WELCOME_VIDEO_OVERLAY))
            }
        }
    }
}
