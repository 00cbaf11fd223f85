// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The CDN balancer seen
// by Media3ExoPlayerBalancer: it only supplies the OkHttpClient that carries the player's requests,
// so every URL is fetched as given, from the CDN it names.
package com.npaw.balancer

import okhttp3.OkHttpClient

interface NPAWBalancer {

    fun getBalancer(): NPAWBalancer

    fun getClient(): OkHttpClient?

    fun setCustomOkHttpClient(okHttpClient: OkHttpClient)
}
