/*
 * Declares single-value encoding, mirroring Decoder. Primitives, strings, null and enums by index
 * are written directly, while beginStructure and beginCollection return a CompositeEncoder for
 * element-wise writes and encodeInline returns another Encoder.
 */
package app.encoding

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.SerializationStrategy

interface Encoder {
    fun serializersModule(): SerializersModule
    fun encodeString(v: String)
    fun encodeNull()
    fun encodeChar(v: Char)
    fun encodeByte(v: Byte)
    fun encodeShort(v: Short)
    fun encodeInt(v: Int)
    fun encodeLong(v: Long)
    fun encodeFloat(v: Float)
    fun encodeDouble(v: Double)
    /**
     * The enum is written as its index within descriptor, matching the Int that decodeEnum
     * returns.
     */
    fun encodeEnum(descriptor: SerialDescriptor, index: Int)
    fun encodeBoolean(value: Boolean)
    fun beginStructure(desc: SerialDescriptor): CompositeEncoder
    fun encodeInline(descriptor: SerialDescriptor): Encoder
    fun encodeNotNullMark(): Unit
    fun <T> encodeSerializableValue(serializer: SerializationStrategy<in T>, value: T): Unit
    fun beginCollection(descriptor: SerialDescriptor, index: Int): CompositeEncoder
}
