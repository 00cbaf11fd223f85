package app.progress

import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Duration
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import no.renrolor.innlogging.library.addLogin
import no.renrolor.tv.core.common.Progress
import no.renrolor.tv.core.common.ProgressDto
import no.renrolor.tv.core.common.PutProgressBody
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.network.adapters.javaTimeMoshi
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url
import timber.log.Timber

/**
 * Progress links (HAL hrefs on psApiHost, "{userId}" filled in with the active profile id).
 * Bodies are read raw, so a link may answer with one progress object or with a list of them.
 */
internal interface PlaybackProgressService {
    @GET
    suspend fun fetch(@Url link: String): ResponseBody

    @PUT
    suspend fun put(@Url link: String, @Body body: PutProgressBody)
}

/**
 * Keeps the progresses fetched for the signed-in profile in memory, keyed by progress id
 * (lower-cased), until [clearCache] is called on logout.
 */
class PlaybackProgressRepository(
    private val httpClientFactory: HttpClientFactory,
    private val environmentConfig: EnvironmentConfig,
    private val profileStore: ProfileStore,
) : PlaybackProgressApi {

    private val cache = ConcurrentHashMap<String, ProgressDto>()

    private val moshi: Moshi by lazy { javaTimeMoshi() }

    private val service: PlaybackProgressService by lazy {
        val okHttpClient = httpClientFactory.createClient().addLogin().build()
        Retrofit.Builder()
            .baseUrl(environmentConfig.psApiHost)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
            .create(PlaybackProgressService::class.java)
    }

    /**
     * Called by the player as (position s, duration s, progress id); updates the cached progress
     * of that id so lists show the new position without another fetch. Sending it to the backend
     * is done by [fetchSimpleLink].
     */
    override fun saveProgress(
        assetId: Long,
        secondsPlayed: Long,
        playbackId: String,
    ) {
        val positionSeconds = assetId
        val durationSeconds = secondsPlayed
        if (playbackId.isBlank() || durationSeconds <= 0) return
        val key = playbackId.lowercase(Locale.ROOT)
        val percentage = ((positionSeconds.toFloat() / durationSeconds) * 100).toInt().coerceIn(0, 100)
        val base = cache[key] ?: ProgressDto.EMPTY.copy(id = playbackId)
        cache[key] = base.copy(
            progress = Progress.IN_PROGRESS,
            inProgress = ProgressDto.InProgressProgram(percentage, Duration.ofSeconds(positionSeconds)),
        )
    }

    /**
     * Cached progress for the first id (the item's prfId) or else the second (the item's id);
     * [ProgressDto.EMPTY] when neither was fetched.
     */
    override fun fetchProgress(
        playbackId: String,
        accessToken: String,
    ): ProgressDto =
        cache[playbackId.lowercase(Locale.ROOT)]
            ?: cache[accessToken.lowercase(Locale.ROOT)]
            ?: ProgressDto.EMPTY

    /**
     * PUTs the position ([v]) and the start position of this playback ([v2]), both in whole
     * seconds, to the user's progress link. Returns Unit on success, null on failure.
     */
    override suspend fun fetchSimpleLink(
        link: SimpleLinkDto,
        v: Long,
        v2: Long,
    ): Any? {
        if (link.isEmpty) return null
        return try {
            service.put(link.href, PutProgressBody(Duration.ofSeconds(v), Duration.ofSeconds(v2)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Could not store progress at $link")
            null
        }
    }

    /**
     * The [ProgressDto] behind one progress link, or null when signed out or on failure.
     */
    override suspend fun fetchTemplatedLink(link: TemplatedLinkDto): Any? =
        fetch(link).firstOrNull()

    /**
     * Fetches every progress link (TemplatedLinkDto elements; others are skipped) and caches the
     * progresses by id. Returns the fetched progresses; signed out, nothing is fetched.
     */
    override suspend fun fetchLinks(links: List<*>): Any? {
        val progresses = links.filterIsInstance<TemplatedLinkDto>().flatMap { fetch(it) }
        progresses.forEach { progress ->
            if (progress.id.isNotEmpty()) {
                cache[progress.id.lowercase(Locale.ROOT)] = progress
            }
        }
        return progresses
    }

    override fun clearCache() {
        cache.clear()
    }

    private suspend fun fetch(link: TemplatedLinkDto): List<ProgressDto> {
        val profileId = profileStore.session.activeProfile?.profileId
        if (profileId.isNullOrBlank() || link.isEmpty) return emptyList()
        return try {
            val href = link.toLinkWithUserId(profileId).href
            service.fetch(href).use { body -> decode(body) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Could not fetch progress from $link")
            emptyList()
        }
    }

    private fun decode(body: ResponseBody): List<ProgressDto> {
        val reader = JsonReader.of(body.source())
        return when (reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                val type = Types.newParameterizedType(List::class.java, ProgressDto::class.java)
                moshi.adapter<List<ProgressDto?>>(type).fromJson(reader).orEmpty().filterNotNull()
            }

            JsonReader.Token.BEGIN_OBJECT -> listOfNotNull(moshi.adapter(ProgressDto::class.java).fromJson(reader))
            else -> emptyList()
        }
    }
}
