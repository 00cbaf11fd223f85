/*
 * Accepts a reflection type only when its constructor is declared by a type alias or a type
 * parameter; class descriptors, any other kind, and null give false.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object ClassOrTypeAliasFilter : (UnwrappedType) -> Boolean {
    override operator fun invoke(it: UnwrappedType): Boolean {
        return when (it.constructor.declarationDescriptor) {
            is TypeAliasDescriptor, is TypeParameterDescriptor -> true

            else -> false
        }
    }
}
