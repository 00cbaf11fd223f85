/*
 * Holds the settings used to turn a Java type reference into a type: its use, flexibility,
 * rawness, annotation-parameter flag, a set of type parameters and a default type. copyWith builds
 * a new instance with some values replaced. equals and hashCode compare only five values and leave
 * out the type-parameter set, so two instances that differ only in that set are equal.
 */
package serialization.types

import descriptors.TypeParameterDescriptor
import typesystem.SimpleType
import typesystem.TypeUsage

class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val rawTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType? = null,
) {
    // Holds the same set as rawTypeParameters; exposed through getVisitedTypeParameters()
    private val visitedTypeParameters: Set<TypeParameterDescriptor>? = rawTypeParameters

    /**
     * Keeps howThisTypeIsUsed and isForAnnotationParameter. The visited set is passed back in as
     * rawTypeParameters, so it carries over unless replaced.
     */
    fun copyWith(
        flexibility: TypeFlexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        withUpdatedVisitedTypeParameters: Set<TypeParameterDescriptor>? = visitedTypeParameters,
        defaultType: SimpleType? = this.defaultType,
    ) = JavaTypeAttributes(
        howThisTypeIsUsed,
        flexibility,
        isRaw,
        isForAnnotationParameter,
        withUpdatedVisitedTypeParameters,
        defaultType
    )

    @JvmName("getVisitedTypeParameters") fun getVisitedTypeParameters(): Set<TypeParameterDescriptor>? = visitedTypeParameters

    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return (other.defaultType == defaultType
                && other.howThisTypeIsUsed == howThisTypeIsUsed
                && other.flexibility == flexibility
                && other.isRaw == isRaw
                && other.isForAnnotationParameter == isForAnnotationParameter)
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Adding 31 * result to result multiplies it by 32 before each value. With defaultType
        // null, result starts at 0 and then becomes the usage's hash.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun toString():
    String = "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, " +
            "visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
}
