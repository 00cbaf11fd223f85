/*
 * Holds shared error descriptors and factories for error types, scopes and messages.
 * createErrorType builds an error scope from the kind and arguments. It hands that scope to
 * createErrorTypeWithConstructor, which adds an empty argument list and a simple message made from
 * the constructor's string form. createErrorMessage returns a ThrowingErrorMessage when
 * debugMessage is true, otherwise a plain ErrorMessage.
 */
package app.errors

import descriptors.Declaration
import descriptors.ModuleCapability
import naming.SpecialName
import types.ConstructorType

public object ErrorTypes {
    @JvmField
    public val ERROR_CLASS_DESCRIPTOR: ErrorModuleDeclaration = ErrorModuleDeclaration.INSTANCE
    @JvmField
    public val ERROR_CLASS: ErrorDescriptor =
        ErrorDescriptor(SpecialName.of("<Error class: " + "unknown class" + ">"))
    @JvmField
    public val CYCLIC_SUPERTYPES_TYPE: ErrorTypeImpl = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)
    @JvmField
    public val ERROR_PROPERTY_TYPE: ErrorTypeImpl = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)
    @JvmField
    public val ERROR_MODULES: kotlin.collections.Set<ModuleCapability> = setOf(ErrorModules())

    @JvmStatic
    public fun createErrorMessage(
        kind: Int,
        debugMessage: kotlin.Boolean,
        vararg params: String,
    ): ErrorMessage {
        return if (debugMessage) {
            ThrowingErrorMessage(arrayOf(*params), kind)
        } else {
            ErrorMessage(arrayOf(*params), kind)
        }
    }

    @JvmStatic
    public fun createSimpleErrorMessage(
        params: kotlin.Array<out String>,
        kind: Int,
    ): ErrorMessage {
        return createErrorMessage(kind, false, *params)
    }

    @JvmStatic
    public fun createErrorType(kind: ErrorTypeKind, vararg arguments: String): ErrorTypeImpl {
        // The scope built from the same kind and arguments serves as the constructor, and the
        // arguments are also passed on as member scope arguments.
        return createErrorTypeWithConstructor(
            kind,
            emptyList(),
            createErrorScope(kind, *arguments),
            *arguments
        )
    }

    @JvmStatic
    public fun createErrorScope(kind: ErrorTypeKind, vararg arguments: String): ErrorScopeType {
        return ErrorScopeType(kind, *arguments)
    }

    @JvmStatic
    public fun createErrorTypeWithConstructor(
        kind: ErrorTypeKind,
        arguments: kotlin.collections.List<Any>,
        constructor: ConstructorType,
        vararg memberScopeArguments: String
    ): ErrorTypeImpl {
        return ErrorTypeImpl(
            constructor,
            createSimpleErrorMessage(arrayOf(constructor.toString()), 7),
            kind,
            arguments,
            false,
            *memberScopeArguments
        )
    }

    @JvmStatic
    public fun isError(descriptor: Declaration?): Boolean {
        // A null declaration is never an error. The container check covers members of an error
        // class, and the identity check covers the shared module declaration.
        return descriptor != null &&
                (descriptor is ErrorDescriptor || descriptor.getContainer() is ErrorDescriptor || descriptor === ERROR_CLASS_DESCRIPTOR)
    }
}
