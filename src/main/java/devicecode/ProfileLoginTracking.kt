package devicecode

import app.analytics.login.ProfileTracker

/**
 * Tracks that the user left the QR login for the device code, in the add-profile category that
 * DeviceCodeTracking uses by default.
 */
internal fun ProfileTracker.leavingProfileLogin() {
    trackEvent("add-profile", "leaving-profile-login")
}
