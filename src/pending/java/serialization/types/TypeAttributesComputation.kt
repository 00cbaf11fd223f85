package serialization.types

import descriptors.TypeParameterDescriptor
import javatypes.ClassifierTypeReference
import kotlin.jvm.internal.Lambda
import typesystem.TypeConstructor

// Resolves the type parameter with attributes carrying the owner's default type and the reference's rawness
public class TypeAttributesComputation(
    val context: ResolverContext,
    val typeParameter: TypeParameterDescriptor,
    val attributes: JavaTypeAttributes,
    val owner: TypeConstructor,
    val options: ClassifierTypeReference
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
