package app.profiles

import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType

/**
 * Whether the welcome video may be shown over [navigationModel] once the picker has navigated to
 * it: only the front page (the home of the slide menu) takes the overlay.
 */
fun isBranoTecTarget(navigationModel: NavigationModel): Boolean =
    navigationModel.navigationType == NavigationType.FRONT_PAGE || navigationModel.navigationType == NavigationType.SLIDE_MENU_HOME
