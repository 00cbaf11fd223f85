package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.tv.library.series.data.network.model.common.serializer as ageRestrictionAdapter

/**
 * Moshi for the psApiHost DTOs with java.time fields and age restrictions: the java.time adapters
 * and the age restriction's polymorphic adapter come before the reflective Kotlin factory.
 */
fun javaTimeMoshi(): Moshi = Moshi.Builder()
    .add(OffsetDateTimeAdapter())
    .add(DurationAdapter())
    .add(ageRestrictionAdapter)
    .addLast(KotlinJsonAdapterFactory())
    .build()
