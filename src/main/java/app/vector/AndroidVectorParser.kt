package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.compose.ui.graphics.vector.PathParser
import androidx.core.content.res.TypedArrayUtils

/**
 * Reads vector drawable attributes from an Android XML resource parser.
 */
internal data class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
    /**
     * Changing configurations collected from every [TypedArray] read so far.
     */
    var config: Int = 0
) {
    private val stack = PathParser()

    /**
     * Returns the float at [index] of [a] if the parser has the attribute [name],
     * else [defaultValue], and records the array's changing configurations.
     *
     * @param a TypedArray to use
     * @param name Name of the attribute
     * @param index Index of the value
     * @param defaultValue Value returned when the attribute is absent
     */
    fun readFloat(
        a: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float
    ): Float = (if (TypedArrayUtils.hasAttribute(xmlParser, name)) {
        // The index is read only when the XML has the named attribute, so a missing attribute
        // never pulls a value from the typed array.
        a.getFloat(index, defaultValue)
    } else defaultValue).also {
        // Configurations are recorded even when the default is returned, since the array was still
        // read.
        addChangingConfigurations(a.changingConfigurations)
    }

    /**
     * Adds [value] to [config].
     */
    fun addChangingConfigurations(value: Int) {
        // Bitwise or accumulates flags; adding the same flag twice leaves config unchanged.
        config = config or value
    }
}
