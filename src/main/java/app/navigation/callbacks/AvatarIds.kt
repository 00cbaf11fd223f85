/*
 * Lists the four avatar ids the single-user profile picker loads.
 */
package app.navigation.callbacks

object AvatarIds {
    val AVATAR_IDS = arrayOf("11", "1", "4", "7")
}
