/*
 * Turns fetched headliner programs into either preview programs on an Android TV channel or legacy
 * recommendation notifications, and returns WorkManager results for the worker that calls it.
 * loadHeadlinersFromApi fetches with the current settings, maps each program through
 * convertLinkableSectionToPreviewProgram, and then replaces the channel's preview programs.
 * loadOldAndroidTvRecommendations fetches the same list and passes a non-empty result to
 * showNotifications. Both paths build an intent to TvSplashScreenActivity that carries the target
 * type and link href as extras. notificationManager is looked up lazily and reused across calls,
 * and a CancellationException is rethrown so coroutine cancellation still propagates.
 */
package no.renrolor.tv.androidtv.tvheadliner

import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import common.ImageService
import me.NorvivoContentResolver as ChannelStore
import norvivo.NorvivoFetcher
import norvivo.NorvivoProgram
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.CancellationException
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.feature.norvivo.network.NorviVoType
import no.renrolor.tv.view.TvSplashScreenActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import androidx.core.app.NotificationCompat
import settings.SettingsProvider
import logging.Logger

class TvNorvivoPresenter(
    val context: Context,
    val fetcher: NorvivoFetcher,
    val channelStore: ChannelStore,
    val settingsProvider: SettingsProvider
) : KoinComponent {

    var notificationManager: NotificationManager? = null

    @SuppressLint("RestrictedApi")
    fun convertLinkableSectionToPreviewProgram(
        program: NorvivoProgram,
        channelId: Long
    ): PreviewProgram {
        logError("convertLinkableSectionToPreviewProgram")
        val imageServicePreviewProgram = get<ImageService>().findImage(program.imageId)
        // A missing image or URL becomes an empty string rather than null, so Uri.parse always
        // gets a non-null argument.
        val imageUrl = imageServicePreviewProgram?.url ?: ""
        return PreviewProgram.Builder().apply {
            setTitle(program.title)
            setDescription(program.description)
            setPosterArtUri(Uri.parse(imageUrl))
            setAuthor(program.description)
            setChannelId(channelId)
            setType(4)
            // The link href serves as both the internal provider id and the content id.
            setInternalProviderId(program.link.href)
            setContentId(program.link.href)
            val link = program.link
            // Any type other than SERIES or PROGRAM throws here. Inside loadHeadlinersFromApi that
            // aborts the whole map, so the job fails before the channel's existing programs are
            // deleted.
            val navigationType = when (program.type) {
                NorviVoType.SERIES -> NavigationType.SERIES
                NorviVoType.PROGRAM -> NavigationType.PROGRAM_UNKNOWN
                else -> throw RuntimeException("could not build intent url")
            }
            val intent = Intent(context, TvSplashScreenActivity::class.java)
            intent.putExtra("TargetTypeKey", navigationType.name)
            intent.putExtra("LinkKey", link.href)
            Logger.info("Intent is now: " + intent + " - Extras " + intent.extras)
            // The intent is serialized with URI_INTENT_SCHEME, so the launcher can rebuild it with
            // its class and extras from the stored URI.
            setIntentUri(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))

            logError(
                "program id " + program.link
            )
        }.build()
    }


    suspend fun loadHeadlinersFromApi(channelId: Long): ListenableWorker.Result {
        try {
            // Clear the programs of the "NRK" channel; failures are ignored
            try {
                // This local channelId shadows the parameter and is used only for the delete
                // below.
                val channelId = channelStore.getChannelIdByName("NRK")
                channelStore.context.contentResolver.delete(TvContractCompat.buildChannelUri(channelId), null, null)
            } catch (ex: Exception) {}

            val result = fetcher.fetchHeadliners(settingsProvider.currentSettings())
            // All programs are converted before the old ones are deleted. A conversion failure
            // therefore leaves the previous programs in place.
            val appLinksFromApi = result.map { convertLinkableSectionToPreviewProgram(it, channelId) }
            channelStore.deletePreviewProgramsForChannel(channelId)
            channelStore.insertPrograms(ArrayList(appLinksFromApi))
            logError("job done. Inserted or updated " + appLinksFromApi.size + " programs")
            return ListenableWorker.Result.success()

        } catch (e: CancellationException) {
            throw e
        } catch (exception: Exception) {
            logError("job threw exception", exception)
            return ListenableWorker.Result.failure()
        } catch (exception: Throwable) {
            logError("job threw exception", exception)
            return ListenableWorker.Result.failure()
        }
    }


    suspend fun loadOldAndroidTvRecommendations(): ListenableWorker.Result {
        try {
            val result = fetcher.fetchHeadliners(settingsProvider.currentSettings())
            // On an empty result, nothing is cancelled or posted, so earlier notifications stay
            // visible.
            if (result.isNotEmpty()) {
                showNotifications(result)
            }
            return ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.report(NonFatal("Unable to fetch featured list", "", e))
            return ListenableWorker.Result.failure()
        }
    }

    fun showNotifications(result: List<NorvivoProgram>) {
        logError("showNotifications." + result.size)
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // Clears all previously posted notifications before the current list is reposted.
        notificationManager?.cancelAll()

        // One builder is reused for every program, and its fields are overwritten on each
        // iteration.
        val builder = TvNorvivoNotificationBuilder(context).apply {
            smallIcon = R.drawable.icon
        }
        for ((count, norvivo) in result.withIndex()) {
            // Ids start at 1 and follow list order, so each notification id, temp file and
            // background URI suffix match for one norvivo.
            builder.id = count + 1
            // Priority counts down from the list end. With 3 programs, the priorities are 2, 1 and
            // 0.
            builder.priority = result.size - count - 1
            builder.title = norvivo.title
            builder.description = norvivo.description

            val navigationType = norvivo.type.asNavigationType()
            val intent = Intent(context, TvSplashScreenActivity::class.java)
            intent.putExtra("TargetTypeKey", navigationType.name)
            intent.putExtra("LinkKey", norvivo.link.href)
            Logger.info("Intent is now: " + intent + " - Extras " + intent.extras)

            val pendingIntent = TaskStackBuilder.create(context).run {
                addParentStack(AndroidTvMainActivity::class.java)
                addNextIntent(intent)
                // Setting the action to the href makes each program's intent differ by action.
                // With request code 0 and FLAG_UPDATE_CURRENT, intents that differ only in extras
                // would resolve to one PendingIntent.
                intent.action = norvivo.link.href
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            builder.intent = pendingIntent
            // The fallback thumbnail uses this width and a 16:9 height. For example, 320 px gives
            // 320 * 9 / 16 = 180 px.
            val cardWidth =
                context.resources.getDimensionPixelSize(R.dimen.resizedImageCardWidthTvRecEntryNorvivo)
            val imageService = get<ImageService>()
            val imageUrl = imageService.findImage(norvivo.imageId)?.url
            val cardImageUrl = imageService.getResizedImageUrl(norvivo.imageId, cardWidth)
            // loadBitmap turns an IOException into BitmapLoadFailedException, which lands here and
            // is replaced by the default drawable. A null cardImageUrl simply leaves cardBitmap
            // null.
            try {
                builder.cardBitmap = cardImageUrl?.let {
                    loadBitmap(it)
                }
            } catch (e: Exception) {
                builder.cardBitmap = ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.default_background_norvivo
                    ), cardWidth,
                    (cardWidth * 9 / 16.toDouble()).toInt()
                )
                logError("Failed to load bitmap card: $imageUrl")
            }
            try {
                // The icon is loaded from the full image URL, while the card uses the resized URL.
                builder.iconBitmap = imageUrl
                    ?.let { loadBitmap(it) }
            } catch (e: Exception) {
                builder.iconBitmap = ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.default_background_norvivo
                    ), cardWidth,
                    (cardWidth * 9 / 16.toDouble()).toInt()
                )
                logError("Failed to load bitmap background: $imageUrl")
            }
            val tempImageUri = TvNorvivoNotificationBuilder.TempImageFiles.getTempImageFile(
                builder.context,
                builder.id
            )

            val extras = Bundle()
            // The background URI is added only when an icon bitmap exists. Its last segment is
            // builder.id, the same id that keys the temp file written below.
            if (builder.iconBitmap != null) {
                extras.putString(
                    Notification.EXTRA_BACKGROUND_IMAGE_URI,
                    Uri.parse(
                        "content://no.renrolor.tv.androidtv.androidtvrecommendationservice/" + builder.id.toString()
                    ).toString()
                )
            }
            // Earlier notifications get a higher position and rank
            builder.imageUrl = when {
                // Ids 1–2 map to "Top" and "1.0", ids 3–4 to "Middle" and "0.7", and later ids to
                // "Bottom" and "0.3". imageUrl and tag are used as the group and sort key further
                // down.
                builder.id < 3 -> "Top"
                builder.id < 5 -> "Middle"
                else -> "Bottom"
            }
            builder.tag = when {
                builder.id < 3 -> "1.0"
                builder.id < 5 -> "0.7"
                else -> "0.3"
            }

            // A failed write is only reported, and the notification is still posted.
            try {
                tempImageUri.createNewFile()
                val fos = FileOutputStream(tempImageUri)
                // The quality argument of 85 has no effect for PNG, which is lossless.
                builder.iconBitmap?.compress(Bitmap.CompressFormat.PNG, 85, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                Logger.report(NonFatal("Failed saving bitmap for norvivo to file", "", e))
            }


            val notification = (
                NotificationCompat.Builder(builder.context, builder.id.toString())
                    .apply {
                        setAutoCancel(true)
                        setContentTitle(builder.title)
                        setContentText(builder.description)
                        setPriority(builder.priority)
                        setWhen(0)
                        setOngoing(true)
                        setGroup(builder.imageUrl)
                        setSortKey(builder.tag)
                        setColor(
                            ContextCompat.getColor(
                                builder.context,
                                R.color.notification_accent_color
                            )
                        )
                        setDefaults(0)
                        setLargeIcon(builder.cardBitmap)
                        setSmallIcon(builder.smallIcon)
                        setContentIntent(builder.intent)
                        addExtras(extras)
                    }
            ).build()
            Logger.info("Building notification  $builder")
            // Posting with builder.id replaces any notification that already has the same id.
            notificationManager?.notify(builder.id, notification)
        }

        logError("Recommended " + result.size + " programs")
    }

    /**
     * Sets the tag and logs at error level, prefixed with the current thread name. The exception
     * may be null.
     */
    fun logError(error: String, exception: Throwable? = null) {
        Logger.tag("TvNorvivoPresenter")
        Logger.error(exception, "${Thread.currentThread().name} $error")
    }

    /**
     * Thrown by loadBitmap when opening or reading the URL raises an IOException.
     */
    class BitmapLoadFailedException : Exception("Bitmap failed to load")

    companion object {
        /**
         * Opens a blocking stream on the URL, and use closes it after decoding. Only IOException
         * is converted into BitmapLoadFailedException.
         */
        private fun loadBitmap(url: String): Bitmap {
            return try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                throw BitmapLoadFailedException()
            }
        }
    }
}
