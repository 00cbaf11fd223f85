/*
 * Shared Moshi setup that uses Kotlin reflection, plus the IdToken adapter used to parse decoded
 * JWT payloads.
 */
package no.renrolor.innlogging.library.infrastructure

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import no.renrolor.innlogging.core.tokens.Tokens

/**
 * A header, a payload and a signature.
 */
const val AMOUNT_OF_PARTS_IN_JWT_TOKEN = 3

val builder = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()

val jsonAdapter = builder.adapter(Tokens.IdToken::class.java)
