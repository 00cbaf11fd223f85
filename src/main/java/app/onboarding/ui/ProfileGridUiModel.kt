package app.onboarding.ui

import feature.login.profile.Profile
import kotlinx.collections.immutable.ImmutableList

/**
 * The picker's profiles split into rows, built by IdentityListener: the row holding the active
 * profile (-1 if none), the column count and the item scale.
 */
data class ProfileGridUiModel(
    val profileRows: ImmutableList<ImmutableList<Profile>>,
    val focusedRow: Int,
    val columnCount: Int,
    val scale: Float,
) {
    /** All profiles in row order, for the single horizontal row. */
    val profiles: List<Profile> get() = profileRows.flatten()
}
