package features

import app.common.AppHelper

/**
 * Whether the TV home screen's headliners (the preview channel) are handled on this device: the
 * system sends their broadcasts to a TV, and only there are they acted on.
 */
class HeadlinerSettings(private val appHelper: AppHelper) {
    fun isEnabled(): Boolean = appHelper.isTv
}
