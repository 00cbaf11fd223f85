/*
 * Names the two prompt shapes, one for each LoginPrompt subclass.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
enum class LoginPromptType {
    RICH,
    SIMPLE,
}
