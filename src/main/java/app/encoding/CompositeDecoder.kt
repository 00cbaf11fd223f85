/*
 * Declares element-by-element decoding inside a structure. Each read names the structure's
 * SerialDescriptor and the element index, and endStructure closes the structure. Nested values go
 * through a DeserializationStrategy with previousValue handed along, and inline elements yield a
 * plain Decoder.
 */
package app.encoding

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.DeserializationStrategy

interface CompositeDecoder {
    fun serializersModule(): SerializersModule
    fun endStructure(desc: SerialDescriptor)
    fun decodeByteElement(desc: SerialDescriptor, i: Int): Byte
    fun decodeShortElement(desc: SerialDescriptor, i: Int): Short
    fun decodeCharElement(desc: SerialDescriptor, i: Int): Char
    fun decodeDoubleElement(desc: SerialDescriptor, i: Int): Double
    fun decodeFloatElement(desc: SerialDescriptor, i: Int): Float
    fun decodeIntElement(desc: SerialDescriptor, i: Int): Int
    fun decodeLongElement(desc: SerialDescriptor, i: Int): Long
    fun decodeBooleanElement(desc: SerialDescriptor, i: Int): Boolean
    fun decodeStringElement(desc: SerialDescriptor, i: Int): String
    fun decodeElementIndex(desc: SerialDescriptor): Int
    fun <T> decodeSerializableElement(desc: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<out T>, previousValue: T?): T
    fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder
    /**
     * Works like decodeSerializableElement, except that the strategy and the result both admit
     * null.
     */
    fun <T> decodeNullableSerializableElement(desc: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<out T?>, previousValue: T?): T?
}
