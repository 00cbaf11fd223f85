package profilepicker

import androidx.lifecycle.ViewModel

/**
 * Registered by the login module; nothing in the app reads a member of it yet.
 */
class ProfilePickerViewModel : ViewModel()
