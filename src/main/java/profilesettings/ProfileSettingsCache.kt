package profilesettings

/**
 * Registered by the login module as a singleton; nothing in the app reads a member of it yet.
 */
class ProfileSettingsCache
