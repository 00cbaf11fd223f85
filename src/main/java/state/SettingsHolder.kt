package state

/**
 * Built by app.di2.Definitions kind 6, which takes nothing from the scope.
 */
class SettingsHolder
