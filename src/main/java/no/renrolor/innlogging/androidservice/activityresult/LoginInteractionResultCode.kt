/*
 * Result codes of a login; any code parseResult does not recognize becomes RESULT_UNKNOWN.
 */
package no.renrolor.innlogging.androidservice.activityresult

enum class LoginInteractionResultCode {
    RESULT_OK,
    RESULT_CANCELLED,
    RESULT_VERIFICATION_FAILED,
    RESULT_UNKNOWN
}
