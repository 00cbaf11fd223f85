package app.metadata

import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import no.renrolor.tv.core.network.adapters.javaTimeMoshi
import no.renrolor.innlogging.library.addLogin
import no.renrolor.tv.library.player.PlaybackMetadataDto
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Playback metadata for one item, fetched from the item's metadata link.
 */
interface MetadataApi {
    /**
     * The client names the caller; the two flags ask for purchase and availability details; a
     * null age restriction or content group leaves that filter out.
     */
    @GET
    suspend fun getPlaybackMetadata(
        @Url url: String,
        @Query("client") clientId: String,
        @Query("purchases") purchases: Boolean,
        @Query("availabilities") availabilities: Boolean,
        @Query("ageRestriction") ageRestriction: String?,
        @Query("contentGroup") contentGroup: String?,
    ): PlaybackMetadataDto

    companion object {
        /**
         * A client on psApiHost (the metadata links are relative to it), reading the DTOs' java.time
         * fields. With [withLogin] the
         * requests carry the signed-in user's login.
         */
        fun create(
            httpClientFactory: HttpClientFactory,
            environmentConfig: EnvironmentConfig,
            withLogin: Boolean,
        ): MetadataApi {
            val httpClient = httpClientFactory.createClient().apply { if (withLogin) addLogin() }.build()
            return Retrofit.Builder()
                .baseUrl(environmentConfig.psApiHost)
                .addConverterFactory(MoshiConverterFactory.create(javaTimeMoshi()))
                .client(httpClient)
                .build()
                .create(MetadataApi::class.java)
        }
    }
}
