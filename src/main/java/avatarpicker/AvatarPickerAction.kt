/*
 * Three singleton actions; because the interface is sealed, a when over them can be exhaustive.
 */
package avatarpicker

sealed interface AvatarPickerAction {
    object AvatarPickerActionFirst : AvatarPickerAction

    object AvatarPickerActionSecond : AvatarPickerAction

    object AvatarPickerActionThird : AvatarPickerAction
}
