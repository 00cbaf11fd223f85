package app.theme

import kotlinx.coroutines.flow.Flow

/**
 * Provides a theme age, used to pick the shape scale.
 */
interface ThemeAgeProvider {
    /**
     * Retrieve the theme age from this provider.
     *
     * @return the theme age or null
     */
    fun getAge(): Int?

    /**
     * Emits changes to the provided age.
     */
    val ageFlow: Flow<Int?>
}
