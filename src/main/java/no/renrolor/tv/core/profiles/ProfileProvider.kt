package no.renrolor.tv.core.profiles

/**
 * The phone screens' name for the app's profile store (the session and its profiles), the one
 * instance that the TV screens get as ProfileStore.
 */
typealias ProfileProvider = app.profile.data.ProfileStore
