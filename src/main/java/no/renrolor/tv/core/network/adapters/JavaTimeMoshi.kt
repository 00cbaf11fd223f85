package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi for the psApiHost DTOs with java.time fields: the java.time adapters come before the
 * reflective Kotlin factory.
 */
fun javaTimeMoshi(): Moshi = Moshi.Builder()
    .add(OffsetDateTimeAdapter())
    .add(DurationAdapter())
    .addLast(KotlinJsonAdapterFactory())
    .build()
