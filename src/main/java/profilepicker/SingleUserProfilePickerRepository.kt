package profilepicker

/**
 * Decides whether the single-user profile picker is shown at launch.
 */
interface SingleUserProfilePickerRepository {
    suspend fun execute(): Boolean
}
