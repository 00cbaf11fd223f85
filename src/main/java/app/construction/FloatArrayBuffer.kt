/*
 * Wraps one of two values behind Gson's ObjectConstructor: a direct, native-order FloatBuffer
 * copied from a float array, or a Class whose instances construct() allocates through
 * UnsafeAllocator without running any constructor.
 */
package app.construction

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator

class FloatArrayBuffer : ObjectConstructor<Any> {
    @JvmField
    val value: Any

    constructor(fs: FloatArray) {
        // Each float takes four bytes, so 3 floats need 12 bytes; put leaves the buffer position
        // at fs.size.
        val buffer: FloatBuffer = ByteBuffer.allocateDirect(4 * fs.size).order(ByteOrder.nativeOrder()).asFloatBuffer().put(fs)
        this.value = buffer
    }

    constructor(type: Class<*>) {
        this.value = type
    }

    override fun construct(): Any {
        val type = this.value as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type + ". Registering an " +
                        "InstanceCreator or a TypeAdapter for this type, or adding a no-args " +
                        "constructor may fix this problem.", e
            )
        }
    }
}
