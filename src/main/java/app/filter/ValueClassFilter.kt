/*
 * Accepts a type only when it is a type parameter declared by a type alias; any other descriptor,
 * or null, fails the safe cast and yields false.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object ValueClassFilter : (UnwrappedType) -> Boolean {
    override operator fun invoke(it: UnwrappedType): Boolean {
        return (it.constructor.declarationDescriptor as? TypeParameterDescriptor)?.containingDeclaration is TypeAliasDescriptor
    }
}
