package app.navigation.legacy

import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType

/**
 * Where the device code screen goes once an EEA residency login has completed.
 */
class EeaLoginCompleteNavigation : NavigationModel(NavigationType.EEA_LOGIN_COMPLETE)
