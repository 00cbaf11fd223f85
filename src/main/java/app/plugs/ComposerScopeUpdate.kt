package app.plugs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import home.Tab

/**
 * The tab the phone main screen is on, derived from the current back stack destination. Null while
 * the destination belongs to no tab. Backed by snapshot state, so composables reading it recompose
 * when it changes.
 */
object ComposerScopeUpdate {
    var currentTab: Tab? by mutableStateOf(null)
}
