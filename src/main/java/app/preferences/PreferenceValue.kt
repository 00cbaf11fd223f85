/*
 * Pairs an option's name and value with whether it is currently selected.
 */
package app.preferences

data class PreferenceValue(val prefName: String, val prefValue: String, val selected: Boolean)
