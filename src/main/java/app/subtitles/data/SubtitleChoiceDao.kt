package app.subtitles.data

/**
 * The stored subtitle choices, one per profile and kind of stream.
 */
interface SubtitleChoiceDao {
    /** The choice stored for [profileId] and this kind of stream, or null when there is none. */
    suspend fun find(profileId: String, userLinkedToProfile: Boolean): SubtitleChoiceEntity?

    /** Stores [entity], replacing the choice the profile had for that kind of stream. */
    suspend fun insert(entity: SubtitleChoiceEntity)
}
