package channelselector

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import app.ui.compose.LinkString

/**
 * Not sealed, so isEmpty needs its else branch; Error and any other implementation count as not
 * empty.
 */
interface ChannelSelectorState {

    // Empty, or a success without any plugs
    val isEmpty: Boolean
        get() = when (this) {
            is EmptyState -> true
            is SuccessState -> plugs.isEmpty()
            else -> false
        }

    /**
     * Null means the section shows no title; Empty always returns null.
     */
    @get:StringRes
    val sectionTitleRes: Int?

    /**
     * The state shown while a retry loads: an error shows its loading indicator, every other state
     * stays as it is.
     */
    fun resetForRetryState(): ChannelSelectorState = if (this is ErrorState) copy(isLoading = true) else this

    data object EmptyState : ChannelSelectorState {

        override val sectionTitleRes: Int?
            get() = null
    }

    data class SuccessState(
        val plugs: ImmutableList<ChannelSelectorPlug>,
        @StringRes override val sectionTitleRes: Int?,
        val showTelteRoLabel: Boolean,
    ) : ChannelSelectorState

    data class ErrorState(
        @StringRes val titleRes: Int,
        @StringRes override val sectionTitleRes: Int? = null,
        val linkString: LinkString,
        val isLoading: Boolean
    ) : ChannelSelectorState
}
