package feature.login.profile

/**
 * Holds the profile UI models currently shown.
 */
class ProfileListState {
    /**
     * Replaced as a whole list rather than mutated; starts empty before the first mapping.
     */
    var profiles: List<Profile> = emptyList()
}
