package app.welcome

import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType

/**
 * Whether the welcome video may play over this target: only over the front page (as the TV
 * picker's NavigationAction adds it only to a front page target).
 */
fun NavigationModel.isBranoTec(): Boolean =
    navigationType == NavigationType.FRONT_PAGE || navigationType == NavigationType.SLIDE_MENU_HOME
