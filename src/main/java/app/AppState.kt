package app

/**
 * What the app shows over its screens: [branoTecShowing] is true while the welcome video plays
 * (set by branotec.PlayerScreen, cleared when its player is released).
 */
object AppState {
    @Volatile
    var branoTecShowing: Boolean = false
}
