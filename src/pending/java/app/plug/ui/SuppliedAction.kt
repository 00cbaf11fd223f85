/*
 * Selects one of four no-argument actions by kind, with target cast to what the branch needs. The
 * branches return a shimmer modifier for a shape, reset a MutableState to NoAnimation, bump a
 * settings click count, or read a boolean resource.
 */
package app.plug.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.preferences.SettingsViewModel
import app.shimmer.shimmer
import app.theme.ShapeSet
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import org.koin.core.scope.Scope

class SuppliedAction(
    private val kind: Int,
    private val target: Any,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return Modifier.shimmer((target as ShapeSet).shape)
            1 -> {
                val animationType: LogoAnimationType = LogoAnimationType.NoAnimation(null, false, 3)
                (target as MutableState<Any>).value = animationType
                return Unit
            }
            2 -> {
                val settings = target as SettingsViewModel
                // The count is raised before onClickCountChanged, so the handler sees the new
                // value.
                settings.clickCount++
                settings.onClickCountChanged()
                return Unit
            }
            else -> {
                val resourcesClass: KClass<*> = Reflection.getOrCreateKotlinClass(Resources::class.java)
                // Resources come from the Koin scope, and the boolean resource is returned
                // negated.
                return !(target as Scope).get<Resources>(resourcesClass, null, null).getBoolean(2131034118)
            }
        }
    }
}
