/*
 * Gives each tracked screen the fixed name sent with its screen view. FragmentSourceType points at
 * these entries, and only the string leaves the app, so renaming an entry changes no report while
 * editing a string does.
 */
package app.analytics.tracking

/**
 * The screens that are tracked by name; screenName is the name sent with the screen view.
 */
enum class PlayerSource(val screenName: String) {
    /**
     * Its name leaves out the entry's trailing View.
     */
    AddChildProfileInfoView("add-child-profile-info"),
    AddProfileDeviceCode("add-profile-device-code"),
    Channels("channels"),
    ChromecastRemote("chromecast-remote"),
    EditAvatarPicker("edit-avatar-picker"),
    Film("film"),
    Login("login"),
    MyContent("my-content"),
    LoginDeviceChildren("login-device-children"),
    LoginDeviceCode("login-device-code"),
    LoginEea("login-eea"),
    LoginHelp("login-help"),
    Player("player"),
    ProfilePickerError("profile-picker-error"),
    ProfilePickerFullscreen("profile-picker-fullscreen"),
    ProfilePickerMyContent("profile-picker-my-content"),
    ProfileWelcome("profile-welcome"),
    ProgramPage("program-page"),
    Search("search"),
    Series("series"),
    Settings("settings"),
    SingleUserProfilePicker("single-user-profile-picker"),
    Trailer("trailer"),
    TvGuide("tv-guide"),
}
