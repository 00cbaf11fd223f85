// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The shared Moshi
// instance the balancer uses to turn its pings into JSON text (used locally, never sent).
package com.npaw.balancer.utils.extensions

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

val MOSHI: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
