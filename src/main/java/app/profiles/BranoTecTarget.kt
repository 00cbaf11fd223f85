package app.profiles

import app.common.NavigationModel
import app.welcome.isBranoTec

/** Whether the welcome video may be shown over [navigationModel] once the picker has navigated to it. */
fun isBranoTecTarget(navigationModel: NavigationModel): Boolean = navigationModel.isBranoTec()
