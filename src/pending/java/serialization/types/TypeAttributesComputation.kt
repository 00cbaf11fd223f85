package serialization.types

import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

// Resolves the type parameter with attributes carrying the owner's default type and the reference's rawness
public class TypeAttributesComputation(
    val context: ResolverContext,
    val typeParameter: TypeParameterDescriptor,
    val attributes: JavaTypeAttributes,
    val owner: TypeConstructor,
    val options: JavaClassifierType
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // The first copy sets the owner's default type, or null when it has no classifier. The
        // second replaces only isRaw, keeping flexibility and the visited set.
        return context.resolver.resolve(
            typeParameter,
            attributes.copyWith(
                defaultType = owner.classifier()?.defaultType(),
            ).copyWith(isRaw = options.isRaw()),
        )
    }
}
