/*
 * Declares two callbacks: one for accepting and one for declining.
 */
package app.navigation.legacy

interface NavigationCallback {

    fun onAccept()

    fun onDecline()
}
