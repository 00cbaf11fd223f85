/*
 * Lists the kinds of player error; subtitle load failure is the only one.
 */
package app.player2

enum class PlayerErrorType {
    SUBTITLE_LOAD_ERROR,
}
