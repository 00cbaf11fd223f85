/*
 * Describes one error screen; each instance gets a random UUID id by default.
 */
package app.error.ui

import java.util.UUID

data class ErrorUiModel(
        val retryAction: () -> Unit = {},
        val errorTitle: String,
        val errorMessage: String,
        val animationClip: Int,
        val id: String=UUID.randomUUID().toString()
)
