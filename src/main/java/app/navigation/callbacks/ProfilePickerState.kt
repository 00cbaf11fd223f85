/*
 * Models the profile picker result: Error carries no data, while Success holds a name, a login
 * variant and four optional avatar strings.
 */
package app.navigation.callbacks

sealed interface ProfilePickerState {

    data object Error : ProfilePickerState

    data class Success(
        val name: String,
        val variant: DeviceCodeLoginFrom,
        val avatars: Avatars?
    ) : ProfilePickerState

    data class Avatars(
        val topLeft: String,
        val topRight: String,
        val bottomLeft: String,
        val bottomRight: String
    )
}
