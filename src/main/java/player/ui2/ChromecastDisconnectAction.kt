package player.ui2

/** The action run when the cast session disconnects; SeriesStateHolder holds the current one. */
typealias ChromecastDisconnectAction = () -> Unit
