/*
 * Lists the player states as a closed set of singleton objects, so a when over PlayerState needs
 * no else branch. Each object's toString returns just its simple name, such as "Paused".
 */
package playerstate

sealed interface PlayerState {
    data object NotStarted : PlayerState {
        override fun toString(): String = "NotStarted"
    }

    data object PlayingInline : PlayerState {
        override fun toString(): String = "PlayingInline"
    }

    data object FullScreen : PlayerState {
        override fun toString(): String = "FullScreen"
    }

    data object ExitedFullScreen : PlayerState {
        override fun toString(): String = "ExitedFullScreen"
    }

    data object Paused : PlayerState {
        override fun toString(): String = "Paused"
    }

    data object Completed : PlayerState {
        override fun toString(): String = "Completed"
    }
}
