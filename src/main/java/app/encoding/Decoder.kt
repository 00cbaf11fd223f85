/*
 * Declares single-value decoding. Primitives, strings, enums as Int indexes and a not-null mark
 * are read directly, while beginStructure returns a CompositeDecoder for element-wise reads and
 * decodeInline returns another Decoder for a wrapped value.
 */
package app.encoding

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.DeserializationStrategy

interface Decoder {
    fun serializersModule(): SerializersModule
    fun decodeNotNullMark(): Boolean
    fun decodeChar(): Char
    fun decodeEnum(descriptor: SerialDescriptor): Int
    fun decodeString(): String
    fun decodeLong(): Long
    fun decodeShort(): Short
    fun decodeFloat(): Float
    fun decodeDouble(): Double
    fun decodeInt(): Int
    fun decodeBoolean(): Boolean
    fun decodeByte(): Byte
    fun beginStructure(desc: SerialDescriptor): CompositeDecoder
    fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<out T>): T
    fun decodeInline(descriptor: SerialDescriptor): Decoder
}
