/*
 * Declares element-by-element encoding inside a structure, the write-side counterpart of
 * CompositeDecoder. Each write names the SerialDescriptor and the element index, nested values go
 * through a SerializationStrategy, and endStructure closes the structure.
 */
package app.encoding

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy

interface CompositeEncoder {
    fun endStructure(desc: SerialDescriptor)
    fun encodeCharElement(desc: SerialDescriptor, i: Int, c: Char)
    fun encodeShortElement(desc: SerialDescriptor, i: Int, value: Short)
    fun encodeBooleanElement(desc: SerialDescriptor, index: Int, value: Boolean)
    fun encodeFloatElement(desc: SerialDescriptor, i: Int, f: Float)
    fun encodeDoubleElement(desc: SerialDescriptor, i: Int, value: Double)
    fun encodeStringElement(desc: SerialDescriptor, i: Int, s: String)
    fun encodeByteElement(desc: SerialDescriptor, i: Int, value: Byte)
    fun encodeLongElement(desc: SerialDescriptor, i: Int, l: Long)
    fun shouldEncodeElementDefault(desc: SerialDescriptor, index: Int): Boolean
    fun encodeInlineElement(desc: SerialDescriptor, index: Int): Encoder
    /**
     * Unlike its siblings, this method takes two Ints first and the descriptor last, so callers
     * must pass arguments in that order.
     */
    fun encodeIntElement(sourceColumn: Int, tableLine: Int, table: SerialDescriptor): Unit
    fun <T> encodeSerializableElement(desc: SerialDescriptor, index: Int, serializer: SerializationStrategy<in T>, value: T): Unit
    fun <T> encodeNullableSerializableElement(desc: SerialDescriptor, index: Int, serializer: SerializationStrategy<in T>, value: T): Unit
}
