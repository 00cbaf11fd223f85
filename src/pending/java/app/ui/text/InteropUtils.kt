/*
 * Holds unrelated standalone helpers: editing state turned into ExtractedText, a range-checked
 * Long to Byte conversion, JVM erasure and superclass lookups over reflection descriptors, font
 * weight parsing, and Bundle read and write helpers. They share no state and need no call order.
 */
package app.ui.text

import Ba.f0_2
import X0.Q_2
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.inputmethod.ExtractedText
import androidx.annotation.RequiresApi
import c1.G_2
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import no.renrolor.tv.core.ui.text.AnimatedWeightTextView
import ob.C_2
import sa.O_2
import ya.b0_2
import ya.e_2
import ya.u_2

inline fun G_2.toExtractedText(): ExtractedText = ExtractedText().also {
    it.text = this.a.x
    it.startOffset = 0
    it.partialEndOffset = this.a.x.length
    // We don't do partial updates.
    it.partialStartOffset = -1
    it.selectionStart = Q_2.e(this.b)
    it.selectionEnd = Q_2.d(this.b)
    it.flags = if (this.a.x.none { it == '\n' }) ExtractedText.FLAG_SINGLE_LINE else 0
}

inline fun toByteChecked(self: Long): Byte {
    // The shift keeps the sign, so only 0 to 255 pass: 255 becomes the byte -1, while 256 or -1
    // throw.
    if (self shr Byte.SIZE_BITS != 0L) throw IllegalArgumentException(B9.h_2.f("out of range: %s", self))
    return self.toByte()
}

inline fun copyValueParameters(valueParameters: List<C_2>, oldValueParameters: List<b0_2>, containingDeclaration: u_2): List<f0_2> {
    // zip pairs each new type with the old parameter at the same position. The assert only runs
    // when JVM assertions are enabled; without it, zip stops at the shorter list.
    assert(valueParameters.size == oldValueParameters.size)
    return valueParameters.zip(oldValueParameters)
        .map { (oldType, oldParameter) ->
            f0_2(
                containingDeclaration,
                null,
                oldParameter.index,
                oldParameter.annotations,
                oldParameter.name,
                oldType,
                oldParameter.r0(),
                oldParameter.a0(),
                oldParameter.X(),
                if (oldParameter.i0() == null) null else eb.b_2.j(containingDeclaration).p().f(oldType),
                oldParameter.j(),
            )
        }
}

/**
 * Takes the token after the first space in the first comma-separated entry that mentions wght, so
 * "'wght' 700" gives 700. It returns null when there are no settings, no such entry or the token
 * is not an integer.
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
 * A type parameter erases to its first bound whose kind is neither INTERFACE nor ANNOTATION_CLASS,
 * else its first bound, else Any, so T : Comparable<T>, Number erases to Number.
 */
fun KClassifier.erasureOf(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> (upperBounds.firstOrNull {
            val descriptor = (it as O_2).w.M0().q()
            descriptor is e_2 && descriptor.i() != ya.f_2.INTERFACE && descriptor.i() != ya.f_2.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull())?.erasureOfType() ?: Any::class
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

fun KType.erasureOfType(): KClass<*> = classifier?.erasureOf() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

/**
 * Takes the first supertype of kind CLASS or ENUM_CLASS that va.j_2.w does not reject. It returns
 * that type's R() when it is a La.C_2, otherwise recurses into it, and gives null once no such
 * supertype remains.
 */
fun findSuperclassDescriptor(clazz: e_2): La.C_2? {
    val superClass = clazz.u().M0().g().firstNotNullOfOrNull { supertype ->
        if (va.j_2.w(supertype)) return@firstNotNullOfOrNull null
        val descriptor = supertype.M0().q()
        if (ab.h_2.n(descriptor, ya.f_2.CLASS) || ab.h_2.n(descriptor, ya.f_2.ENUM_CLASS)) descriptor as e_2 else null
    } ?: return null
    return superClass.R() as? La.C_2 ?: findSuperclassDescriptor(superClass)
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
 * Shifts 0 to 5 up by one and sends every other value, negatives included, to 0, so 3 gives 4 and
 * 6 gives 0.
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
    // A missing key or a null value returns defaultValue. A value of an unrelated type throws
    // IllegalStateException, while subclasses pass, so a Long is accepted for Number.
    var value = get(key) ?: return defaultValue

    if (!clazz.isAssignableFrom(value.javaClass)) {
        error(
            "Invalid conditional user property field type. '${key}' " +
                    "expected [${clazz.canonicalName}] but was [${value.javaClass.canonicalName}]",
        )
    }

    return value
}

/**
 * Double and Long keep their type under "value"; anything else is stored as its string form, so an
 * Int 5 becomes "5".
 */
inline fun Bundle.putValue(value: Any) {
    when (value) {
        is Double -> putDouble("value", value)
        is Long -> putLong("value", value)
        else -> putString("value", "$value")
    }
}
