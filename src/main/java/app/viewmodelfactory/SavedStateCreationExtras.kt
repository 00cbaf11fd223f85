/*
 * A Koin parameter holder for creating view models. It starts with values from an optional
 * factory, or an empty list when the factory or its result is null. It answers SavedStateHandle
 * lookups by building a handle from the CreationExtras and defers all other types to the stored
 * parameters.
 */
package app.viewmodelfactory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class SavedStateCreationExtras(
    factory: (() -> ParametersHolder?)?,
    private val creationExtras: CreationExtras
) : ParametersHolder(list(factory)) {
    private companion object {
        private fun list(factory: (() -> ParametersHolder?)?): MutableList<Any?> {
            val values = factory?.invoke()?.values
            return if (values != null) values.toMutableList() else arrayListOf<Any?>()
        }
    }

    /**
     * Uses the same dispatch as getOrNull but returns an untyped value.
     */
    fun a(clazz: KClass<*>): Any? {
        return if (clazz == SavedStateHandle::class) {
            creationExtras.createSavedStateHandle()
        } else {
            super.getOrNull<Any?>(clazz)
        }
    }

    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            @Suppress("UNCHECKED_CAST")
            creationExtras.createSavedStateHandle() as T
        } else {
            super.getOrNull<T>(clazz)
        }
    }
}
