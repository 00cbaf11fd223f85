/*
 * Returns a value chosen by variant: 0 builds an enum serializer over every ScreenType constant, 1
 * builds a view-model factory that creates SavedStates.HolderViewModel through
 * ViewModelInitializer(1), and other variants return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import factories.ViewModelInitializer
import kotlinx.serialization.internal.EnumSerializer
import no.renrolor.tv.core.common.navigation.legacy.ScreenType
import state.SavedStates

class LinkClickLambda(val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (variant) {
            0 -> EnumSerializer("no.renrolor.tv.core.common.navigation.legacy.ScreenType", ScreenType.values())
            1 -> {
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(SavedStates.HolderViewModel::class, ViewModelInitializer(1))
                factoryBuilder.build()
            }
            else -> Unit
        }
}
