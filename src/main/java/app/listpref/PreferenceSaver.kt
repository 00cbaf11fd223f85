/*
 * Writes a picked list item to shared preferences under the dialog's key, committing
 * synchronously, then runs the selected and committed callbacks in that order.
 */
package app.listpref

import androidx.core.content.edit
import app.common.PreferenceStore

class PreferenceSaver(
    private val setting: ListPrefDialogModel,
    private val onSelected: Function0<Unit>,
    private val onCommitted: Function0<Unit>,
    private val preferences: PreferenceStore
) : Function1<ListPrefItem, Unit> {
    override fun invoke(model: ListPrefItem) {
        val key = setting.prefKey
        val value = model.value
        preferences.sharedPreferences.edit(commit = true) {
            putString(key, value)

            // A null display value leaves any display string stored earlier in place.
            model.displayValue?.let { displayValue ->
                putString("${key}DISPLAY_VALUE_KEY", displayValue)
            }
        }
        onSelected.invoke()
        onCommitted.invoke()
    }
}
