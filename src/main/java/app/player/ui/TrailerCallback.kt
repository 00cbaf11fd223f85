/*
 * A two-argument callback whose work is chosen by kind. Kind 0 serves as an animate frame block:
 * it stores each frame's value in the target state's scaleProgress and returns Unit. Other kinds
 * turn a Koin scope and parameters into a ProfilePickerController.
 */
package app.player.ui

import profilepicker.ProfilePickerController
import profilepicker.ProfilePickerApi
import app.common.AppHelper
import app.profile.data.ProfileDataSource
import app.login4.LoginRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.CoroutineScope

class TrailerCallback(
    private val kind: Int,
    private val target: Any,
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // p1 must be a Float, which launchCrossFade supplies by passing this object to
                // animate; any other value throws at the cast.
                val value = p1 as Float
                (p2 as Float)
                ((target as TrailerTransitionState).scaleProgress).floatValue = value
                return Unit
            }

            else -> {
                val scope = p1 as Scope
                val parameters = p2 as ParametersHolder
                // For any kind other than 0, this acts as a factory. Its dependencies come from
                // the scope, and target must be the application CoroutineScope.
                return ProfilePickerController(
                    scope.get<ProfilePickerApi>(null, null),
                    scope.get<AppHelper>(null, null),
                    scope.get<ProfileDataSource>(null, null),
                    scope.get<LoginRepository>(null, null),
                    target as CoroutineScope,
                )
            }
        }
    }
}
