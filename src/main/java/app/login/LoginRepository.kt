package app.login

import app.common.AppHelper
import app.navigation.legacy.NavigationUtils
import app.profile.data.ProfileStore
import app.tasks.ScreenSizeHelper

/**
 * The definition that app/notifications/ModuleDefinition builds for id 4, from the device facts,
 * the screen size, the navigation helpers and the profile store; nothing in the code base reads
 * it beyond its construction.
 */
class LoginRepository(
    val appHelper: AppHelper,
    val screenSizeHelper: ScreenSizeHelper,
    val navigationUtil: NavigationUtils,
    val profileStore: ProfileStore,
)
