package icons

import no.renrolor.tv.core.ui.R
import ui.icons.NrkIcon

/**
 * Icons picked by name in app code; none has an expressive variant.
 */
object AppIcons {
    val Antenna = NrkIcon(R.drawable.ic_antenna, null)
    val Schedule = NrkIcon(R.drawable.ic_schedule, null)
    val Lock = NrkIcon(R.drawable.ic_lock, null)
    val Globalblocked = NrkIcon(R.drawable.ic_globalblocked, null)
    val ParentLock = NrkIcon(R.drawable.ic_parent_lock, null)
}
