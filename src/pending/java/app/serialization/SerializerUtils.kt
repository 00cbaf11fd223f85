package app.serialization

import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.KSerializer

fun <K, V> createMapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): LinkedHashMapSerializer<K, V> {
    return LinkedHashMapSerializer(keySerializer, valueSerializer)
}

fun <T : Any> KSerializer<T>.asNullableSerializer(): KSerializer<T?> {
    // A descriptor that already accepts null is reused as is, so the null marker is never wrapped
    // twice.
    return if (descriptor.isNullable) {
        this as KSerializer<T?>
    } else {
        NullableSerializer(this)
    }
}
