package me

import app.profile.data.ActiveProfile
import norvivo.network.HeadlinersApi

class TvNorvivoDataProvider(
    private val norvivoApi: HeadlinersApi,
) {
    /**
     * With no active profile, content group and age are both sent as null.
     */
    suspend fun getFeaturedList(profile: ActiveProfile?) =
        norvivoApi.fetchDefaultHeadliners(
            contentGroup = profile?.contentGroup?.value,
            age = profile?.age,
        ).headliners
}
