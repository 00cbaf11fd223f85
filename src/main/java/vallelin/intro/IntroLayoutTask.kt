package vallelin.intro

import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.feature.vallelin.ValleLinActivity

/**
 * Launched once on the intro view's first layout, so the scene sprite is sized from the menu
 * height.
 */
class IntroLayoutTask(
    private val activity: ValleLinActivity,
    private val menu: IntroView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainMenuSceneLoader(activity, menu)()
    }
}
