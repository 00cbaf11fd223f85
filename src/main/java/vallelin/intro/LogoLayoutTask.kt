package vallelin.intro

import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.feature.vallelin.ValleLinActivity

/**
 * Launched once on the logo's first layout, so the logo image is requested at its laid-out size.
 */
class LogoLayoutTask(
    private val activity: ValleLinActivity,
    private val menu: IntroView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainMenuImageLoader(activity, menu)()
    }
}
