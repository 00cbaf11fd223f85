/*
 * Wraps a list of login prompts, which may be empty.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
data class Embedded(
    val loginPrompts: List<LoginPrompt>,
)
