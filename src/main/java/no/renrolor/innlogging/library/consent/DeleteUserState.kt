/*
 * Lists the three possible outcomes of a user deletion request.
 */
package no.renrolor.innlogging.library.consent

enum class DeleteUserState {
    DELETED,
    NOT_FOUND,
    WRONG_PASSWORD
}
