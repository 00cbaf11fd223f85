package channelselector

import androidx.annotation.StringRes
import app.collections3.ImmutableList
import app.ui.compose.LinkString

/**
 * Not sealed, so isEmpty needs its else branch; Error and any other implementation count as not
 * empty.
 */
interface ChannelSelectorState {

    // Empty, or a success without any plugs
    val isEmpty: Boolean
        get() = when (this) {
            is Empty -> true
            is Success -> plugs.isEmpty()
            else -> false
        }

    /**
     * Null means the section shows no title; Empty always returns null.
     */
    @get:StringRes
    val sectionTitleRes: Int?

    data object Empty : ChannelSelectorState {

        override val sectionTitleRes: Int?
            get() = null
    }

    data class Success(
        val plugs: ImmutableList<ChannelSelectorPlug>,
        @StringRes override val sectionTitleRes: Int?,
        val showTelteRoLabel: Boolean,
    ) : ChannelSelectorState

    data class Error(
        @StringRes val titleRes: Int,
        @StringRes override val sectionTitleRes: Int?,
        val linkString: LinkString,
        val isLoading: Boolean
    ) : ChannelSelectorState
}
