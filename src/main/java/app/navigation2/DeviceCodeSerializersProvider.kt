/*
 * Lazy providers: one returns the DeviceCodeUiState serializer, one always returns null, one a
 * list serializer of SequentialSeasonDto.
 */
package app.navigation2

import kotlinx.serialization.builtins.ListSerializer
import app.navigation.legacy.DeviceCodeUiState
import seasondto.SequentialSeasonDto

val DeviceCodeSerializersProvider = { DeviceCodeUiState.serializer() }

val NullValueProvider: () -> Any? = { null }

val SequentialSeasonListSerializerProvider = { ListSerializer(SequentialSeasonDto.serializer()) }
