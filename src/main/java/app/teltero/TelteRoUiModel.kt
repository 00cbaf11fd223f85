/*
 * One region row as shown to the user, with the ids needed to save the choice.
 */
package app.teltero

data class TelteRoUiModel(
    val displayValue: String,
    val regionId: String,
    val toastSuccessDescription: String,
    val channelId: String,
    val isCurrentlyPreferredRegion: Boolean,
    val inactive: Boolean
)
