package app.ui.text

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.inputmethod.ExtractedText
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import no.renrolor.tv.core.ui.text.AnimatedWeightTextView
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import com.google.common.base.Strings
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns

inline fun TextFieldValue.toExtractedText(): ExtractedText = ExtractedText().also {
    it.text = this.annotatedString.text
    it.startOffset = 0
    it.partialEndOffset = this.annotatedString.text.length
    // We don't do partial updates.
    it.partialStartOffset = -1
    // Selection start and end come from the same value, read through two accessors.
    it.selectionStart = this.selection.min
    it.selectionEnd = this.selection.max
    // Any newline clears the single-line flag.
    it.flags = if (this.annotatedString.text.none { it == '\n' }) ExtractedText.FLAG_SINGLE_LINE else 0
}

inline fun toByteChecked(self: Long): Byte {
    // Only 0 to 255 pass, since any bit above the low eight throws; 256 is rejected, 255 becomes
    // the byte -1.
    if (self shr Byte.SIZE_BITS != 0L) throw IllegalArgumentException(Strings.lenientFormat("out of range: %s", self))
    return self.toByte()
}

inline fun copyValueParameters(valueParameters: List<KotlinType>, oldValueParameters: List<ValueParameterDescriptor>, containingDeclaration: CallableDescriptor): List<ValueParameterDescriptorImpl> {
    // Zip would silently drop extra items, so the sizes are asserted equal first; with assertions
    // off, the shorter list wins.
    assert(valueParameters.size == oldValueParameters.size)
    return valueParameters.zip(oldValueParameters)
        .map { (oldType, oldParameter) ->
            ValueParameterDescriptorImpl(
                containingDeclaration,
                null,
                oldParameter.index,
                oldParameter.annotations,
                oldParameter.name,
                oldType,
                oldParameter.declaresDefaultValue(),
                oldParameter.isCrossinline,
                oldParameter.isNoinline,
                if (oldParameter.varargElementType == null) null else DescriptorUtilsKt.getModule(containingDeclaration).builtIns.getArrayElementType(oldType),
                oldParameter.source,
            )
        }
}

/**
 * Returns null when there are no settings, no wght entry, or no integer after the first space.
 * Example: "'wght' 700, 'wdth' 100" gives 700.
 */
fun parseFontWeight(view: AnimatedWeightTextView): Int? {
    val fontVariationSettings = view.fontVariationSettings ?: return null
    return fontVariationSettings.split(",")
        .firstOrNull { it.contains("wght") }
        ?.split(" ")
        ?.getOrNull(1)
        ?.toIntOrNull()
}

/**
 * A type parameter erases to its first upper bound that is a class, not an interface or
 * annotation, else its first bound, else Any.
 */
fun KClassifier.erasureOf(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> (upperBounds.firstOrNull {
            val descriptor = (it as KTypeImpl).type.constructor.declarationDescriptor
            descriptor is ClassDescriptor && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull())?.erasureOfType() ?: Any::class
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

fun KType.erasureOfType(): KClass<*> = classifier?.erasureOf() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

/**
 * Walks up supertypes, skipping the ones the check rejects, until a class or enum class whose
 * descriptor casts to the target type; null if none.
 */
fun findSuperclassDescriptor(clazz: ClassDescriptor): LazyJavaStaticClassScope? {
    val superClass = clazz.defaultType.constructor.supertypes.firstNotNullOfOrNull { supertype ->
        if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) return@firstNotNullOfOrNull null
        val descriptor = supertype.constructor.declarationDescriptor
        if (DescriptorUtils.isClass(descriptor) || DescriptorUtils.isEnumClass(descriptor)) descriptor as ClassDescriptor else null
    } ?: return null
    return superClass.staticScope as? LazyJavaStaticClassScope ?: findSuperclassDescriptor(superClass)
}

fun logInfo(message: String) {
    Log.i("NavController", message)
}

@RequiresApi(21)
inline fun Bundle.putSize(key: String, value: Size) {
    this.putSize(key, value)
}
@RequiresApi(21)
inline fun Bundle.putSizeF(key: String, value: SizeF) {
    this.putSizeF(key, value)
}

inline fun copyChars(self: String, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    (self as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
}

/**
 * Shifts 0 to 5 up by one; every other value, negatives included, becomes 0.
 */
fun remapIndex(i: Int) = when (i) {
    0 -> 1
    1 -> 2
    2 -> 3
    3 -> 4
    4 -> 5
    5 -> 6
    else -> 0
}

inline fun Bundle.getBundleValue(
    key: String,
    clazz: Class<*>,
    defaultValue: Any? = null,
): Any? {
    // A missing key or stored null returns the default without a type check.
    var value = get(key) ?: return defaultValue

    // A present value of the wrong type throws IllegalStateException instead of returning the
    // default.
    if (!clazz.isAssignableFrom(value.javaClass)) {
        error(
            "Invalid conditional user property field type. '${key}' " +
                    "expected [${clazz.canonicalName}] but was [${value.javaClass.canonicalName}]",
        )
    }

    return value
}

inline fun Bundle.putValue(value: Any) {
    // Anything but Double or Long, Int included, is stored as its string form under "value".
    when (value) {
        is Double -> putDouble("value", value)
        is Long -> putLong("value", value)
        else -> putString("value", "$value")
    }
}
