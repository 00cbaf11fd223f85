package no.renrolor.tv.core.common.navigation.screenrequest

import Kb.j

/**
 * A single object, because this navigation request carries no arguments.
 */
@j
data object StreamListNavigationRequest : ScreenRequestMobile
