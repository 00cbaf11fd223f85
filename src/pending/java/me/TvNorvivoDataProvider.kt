package me

import app.profile.data.ActiveProfile
import norvivo.network.HeadlinersApi

internal class TvNorvivoDataProvider(
    private val norvivoApi: HeadlinersApi,
) {
    /**
     * With no active profile, content group and age limit are both sent as null.
     */
    suspend fun getFeaturedList(profile: ActiveProfile?) =
        norvivoApi.fetchDefaultHeadliners(
            contentGroup = profile?.contentGroup?.value,
            ageGroup = profile?.ageLimit,
        ).headliners
}
