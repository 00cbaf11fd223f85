/*
 * Wraps the internal LinkedHashMapSerializer and NullableSerializer of kotlinx.serialization in
 * public helpers. The file-level suppressions allow these internal classes to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.serialization

import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer as W_2
import kotlinx.serialization.KSerializer

fun <K, V> createMapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): W_2<K, V> {
    return W_2(keySerializer, valueSerializer)
}

fun <T : Any> KSerializer<T>.asNullableSerializer(): KSerializer<T?> {
    // When the descriptor already accepts null, the serializer is returned as it is, through an
    // unchecked cast, so it is never wrapped twice.
    return if (descriptor.isNullable) {
        this as KSerializer<T?>
    } else {
        NullableSerializer(this)
    }
}
