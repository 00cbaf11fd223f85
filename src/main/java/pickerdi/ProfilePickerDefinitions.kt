package pickerdi

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profilepicker.ProfilePickerViewModel
import selrilix.SelrilixPreferences

/**
 * Koin definitions: variant 5 builds [SelrilixPreferences] from the Context and SharedPreferences
 * in the scope (as PreferenceStore is built), any other variant builds [ProfilePickerViewModel].
 */
class ProfilePickerDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        when (variant) {
            5 -> SelrilixPreferences(
                scope.get(Context::class, null, null),
                scope.get(SharedPreferences::class, null, null),
            )
            else -> ProfilePickerViewModel()
        }
}
