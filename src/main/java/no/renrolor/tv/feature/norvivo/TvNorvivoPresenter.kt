/*
 * Builds Android TV recommendations from the active profile's featured list and returns a
 * WorkManager result to the calling worker. On Android O and later it finds or creates the app's
 * preview channel, converts each featured section into a PreviewProgram and replaces the channel's
 * programs through the content resolver helper. On older versions it posts one notification per
 * section, with card and background bitmaps downloaded over the network and the background written
 * to a cache file that the builder's content provider serves. The receiver calls
 * removeProgramFromList to record hidden programs, and the notification manager is looked up once
 * and kept in a field.
 */
package no.renrolor.tv.feature.norvivo

import androidx.core.app.NotificationCompat
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.work.ListenableWorker
import logging.Logger
import norvivo.network.Norvivo
import norvivo.network.Image
import no.renrolor.tv.core.common.logging.NonFatal
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import me.NorvivoContentResolver
import me.NorvivoIntentProvider
import me.TvNorvivoDataProvider
import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.sqlite.SQLiteException
import android.media.tv.TvContract
import android.os.Build
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat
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
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.math.abs

class TvNorvivoPresenter(
    private val context: Context,
    private val tvNorvivoDataProvider: TvNorvivoDataProvider,
    private val norvivoContentResolverHelper: NorvivoContentResolver,
    private val profileProvider: ProfileStore,
    private val norvivoIntentProvider: NorvivoIntentProvider
) {

    companion object {
        // Unique work name of the periodic refresh, shared with NorvivoWorkScheduler.
        const val WORK_TAG = "HomePage"

        /**
         * Every message goes out at error level with the current thread name in front, whether or
         * not a throwable is given.
         */
        private fun log(msg: String, throwable: Throwable? = null) {
            Logger.tag("TvNorvivoPresenter")
            Logger.error(
                throwable,
                Thread.currentThread().name + " " + msg
            )
        }
    }

    /**
     * Filled lazily by showNotifications; if it is already set from within the module, that
     * instance is used instead of the system service.
     */
    internal var notificationManager: NotificationManager? = null

    /**
     * The widest image becomes the poster art, and the content id is stored both as content id and
     * internal provider id, which removeProgramFromList later reads back to record deletions.
     */
    @SuppressLint("RestrictedApi")
    fun convertToPreviewProgram(
        section: Norvivo,
        channelId: Long
    ): PreviewProgram {
        log("convertLinkableSectionToPreviewProgram")
        // A section without images gets no poster art instead of failing the whole conversion.
        val selectedImage: Image? = section.images.maxByOrNull { it.width }

        val editorialPlacementImageUrl = selectedImage?.uri
        val builder = PreviewProgram.Builder()
        builder.setTitle(section.title)
        builder.setDescription(section.subTitle)
        editorialPlacementImageUrl?.let { builder.setPosterArtUri(Uri.parse(it)) }
        builder.setAuthor(section.subTitle)
        builder.setChannelId(channelId)
        builder.setType(4)
        builder.setInternalProviderId(section.contentId)
        builder.setContentId(section.contentId)

        // The intent carries the section URL as data plus a referrer extra, and is serialized with
        // URI_INTENT_SCHEME so the launcher can rebuild it when the program is opened.
        val intent = norvivoIntentProvider.createRecommendationIntent(context)
        intent.data = Uri.parse(section.url)
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("acmetv://norvivo"))
        val intentUri = intent.toUri(Intent.URI_INTENT_SCHEME)
        builder.setIntentUri(Uri.parse(intentUri))
        log("program id " + section.contentId)

        return builder.build()
    }

    /**
     * From Android O on, programs go to the app's preview channel, created on first use; older
     * versions get recommendation notifications.
     */
    suspend fun loadAndroidTVRecommendations(): ListenableWorker.Result {
        log("loadAndroidTVRecommendations()")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return fetchFeaturedList()
        // The channel is matched by the app name, which is also its display name when created
        // below, so later runs find the same channel.
        var channelId = norvivoContentResolverHelper.getChannelIdByName(context.getString(R.string.app_name))
        // -1 means no channel was found, so the preview channel is created here.
        if (channelId == -1L) {
            val appLinkUri = Uri.parse(
                norvivoIntentProvider.createLaunchIntent(context).toUri(Intent.URI_INTENT_SCHEME)
            )
            val channel = Channel.Builder()
                .setType(TvContractCompat.Channels.TYPE_PREVIEW)
                .setDisplayName(context.getString(R.string.app_name))
                .setAppLinkIntentUri(appLinkUri)
                .build()
            // The channel id is parsed from the last path segment of the returned URI.
            val channelUri = context.contentResolver.insert(TvContractCompat.Channels.CONTENT_URI, channel.toContentValues())!!
            channelId = ContentUris.parseId(channelUri)

            val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.tv_channel_logo)
            // A failed logo write is only logged, so the channel is still made browsable.
            try {
                // use closes the stream even when compress throws, and either caught exception
                // only skips the logo.
                context.contentResolver.openOutputStream(TvContract.buildChannelLogoUri(channelId)).use { stream ->
                    logo.compress(Bitmap.CompressFormat.PNG, 100, stream!!)
                    stream.flush()
                }
            } catch (e: SQLiteException) {
                log("Failed to store the logo to the system content provider.", e)
            } catch (e: IOException) {
                log("Failed to store the logo to the system content provider.", e)
            }
            // Browsability is requested only when the channel is created here, so an existing
            // channel is not asked again on every run.
            TvContract.requestChannelBrowsable(context, channelId)
        }
        return updatePrograms(channelId)
    }

    fun removeProgramFromList(programIdFromContentProvider: Long) {
        val program = norvivoContentResolverHelper.getProgramIdFromContentProviderId(programIdFromContentProvider)
        program?.internalProviderId?.let {
            log("remove this program and never show it again: " + it)
            norvivoContentResolverHelper.addToDeletedPrograms(it)
        }
    }

    suspend fun updatePrograms(channelId: Long): ListenableWorker.Result {
        try {

            try {
                norvivoContentResolverHelper.deleteProviderId("ACME")
            } catch (ex: Exception) {
                // a failed cleanup does not stop the update
            }

            val profile = profileProvider.session.activeProfile
            // Fetching and converting happen before anything is deleted, so if either throws, the
            // channel keeps its current programs and the result is Failure.
            val programs = tvNorvivoDataProvider.getFeaturedList(profile)
                .map { convertToPreviewProgram(it, channelId) }

            // Old programs for the channel are deleted first, so the inserted list replaces them
            // rather than adding to them.
            norvivoContentResolverHelper.deletePreviewProgramsForChannel(channelId)
            norvivoContentResolverHelper.insertPrograms(ArrayList(programs))

            log("job done. Inserted or updated " + programs.size + " programs")
            return ListenableWorker.Result.Success()
        } catch (ex: CancellationException) {
            throw ex
        } catch (throwable: Throwable) {
            log("job threw exception", throwable)
        }
        return ListenableWorker.Result.Failure()
    }

    suspend fun fetchFeaturedList(): ListenableWorker.Result {
        try {
            val profile = profileProvider.session.activeProfile
            val programs = tvNorvivoDataProvider.getFeaturedList(profile)
            // An empty list posts nothing and leaves existing notifications in place, yet still
            // returns Success, because cancelAll runs only inside showNotifications.
            if (programs.isNotEmpty()) {
                showNotifications(programs)
            }
            return ListenableWorker.Result.Success()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.report(NonFatal("Unable to fetch featured list", "", ex))
        }
        return ListenableWorker.Result.Failure()
    }

    private fun showNotifications(featuredList: List<Norvivo>) {

        log("showNotifications." + featuredList.size)

        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        // Clears all of the app's notifications first, so a shorter list leaves no earlier
        // recommendations behind.
        notificationManager?.cancelAll()

        // One builder is reused for every section; each field read below is overwritten in every
        // iteration, the two bitmaps in either their try or their catch.
        val notificationBuilder = TvNorvivoNotificationBuilder(context)
        notificationBuilder.smallIcon = R.drawable.ic_tv_bg_icon

        for ((i, section) in featuredList.withIndex()) {
            // Ids start at 1 and priorities count down to 0, e.g. for 3 sections ids 1, 2 and 3
            // get priorities 2, 1 and 0.
            notificationBuilder.notificationId = i + 1
            notificationBuilder.priority = (featuredList.size - i - 1)
            notificationBuilder.title = section.title
            notificationBuilder.description = section.subTitle

            val intent = norvivoIntentProvider.createRecommendationIntent(context)
            intent.setData(Uri.parse(section.url))
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("acmetv://norvivo"))

            // The back stack is the activity's parent stack followed by the recommendation intent;
            // every section uses request code 0, and FLAG_UPDATE_CURRENT updates the extras of an
            // existing matching PendingIntent instead of making a new one.
            val stackBuilder = TaskStackBuilder.create(context).run {
                addParentStack(norvivoIntentProvider.getActivityClass().java)
                addNextIntent(intent)
                intent.action = section.url
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            notificationBuilder.contentIntent = stackBuilder

            val cardWidth = context.resources.getDimensionPixelSize(R.dimen.norvivo_card_width)
            // The background takes the widest image and the card the one closest to cardWidth;
            // e.g. with cardWidth 300 and widths 200, 320 and 640, the card gets 320 (difference
            // 20) and the background 640. With no images both URLs are empty, loading fails and
            // the fallbacks below apply.
            val bgImageUrl = section.images.maxByOrNull { it.width }?.uri ?: ""
            // Picks the image whose width is closest to the card width.
            val cardImageUrl = section.images.minByOrNull { abs(it.width - cardWidth) }?.uri ?: ""

            try {
                notificationBuilder.cardBitmap = loadBitmap(cardImageUrl)
            } catch (ex: Exception) {

                // The fallback is the bundled drawable scaled and cropped to cardWidth by
                // cardWidth * 0.5625, e.g. 320 gives 320 by 180.
                val bmServer = BitmapFactory.decodeResource(context.resources, R.drawable.ic_tv_bg)
                notificationBuilder.cardBitmap = ThumbnailUtils.extractThumbnail(
                    bmServer,
                    cardWidth,
                    (cardWidth * 0.5625).toInt()
                )
                log("Failed to load bitmap card: " + cardImageUrl)
            }

            try {
                notificationBuilder.backgroundBitmap = loadBitmap(bgImageUrl)
            } catch (ex: Exception) {

                // The background fallback uses the same card-sized crop, not a larger image.
                val bmServer = BitmapFactory.decodeResource(context.resources, R.drawable.ic_tv_bg)
                notificationBuilder.backgroundBitmap = ThumbnailUtils.extractThumbnail(
                    bmServer,
                    cardWidth,
                    (cardWidth * 0.5625).toInt()
                )
                log("Failed to load bitmap background: " + bgImageUrl)
            }

            val extras = Bundle()
            val file: File = TvNorvivoNotificationBuilder.BitmapCacheFiles.getCacheFile(
                    notificationBuilder.mContext,
                    notificationBuilder.notificationId
                )
            // The URI ends in the notification id, which the builder's content provider turns back
            // into the cache file written below.
            if (notificationBuilder.backgroundBitmap != null) {
                extras.putString(
                    Notification.EXTRA_BACKGROUND_IMAGE_URI,
                    Uri
                        .parse(
                            "content://androidtvrecommendationservice.acme.example/" + notificationBuilder.notificationId
                        ).toString()
                )
            }

            // Ids 1 and 2 map to Top, 3 and 4 to Middle, and 5 onward to Bottom; opacity follows
            // the same bands with 1.0, 0.7 and 0.3, and the two become the group and sort key.
            notificationBuilder.position =
                    when {
                        (notificationBuilder.notificationId < 3) -> "Top"
                        (notificationBuilder.notificationId < 5) -> "Middle"
                        else -> "Bottom"
                    }

            notificationBuilder.opacity =
                    when {
                        (notificationBuilder.notificationId < 3) -> "1.0"
                        (notificationBuilder.notificationId < 5) -> "0.7"
                        else -> "0.3"
                    }

            try {
                // The file is named after the notification id, so each run overwrites the previous
                // image for that slot; a failed write is reported and the notification is still
                // posted.
                file.createNewFile()
                val fileOut = FileOutputStream(file)

                notificationBuilder.backgroundBitmap!!.compress(Bitmap.CompressFormat.PNG, 85, fileOut)
                fileOut.flush()
                fileOut.close()
            } catch (ex: IOException) {
                Logger.report(NonFatal("Failed saving bitmap for norvivo to file", "", ex))
            }

            val channelId = notificationBuilder.notificationId.toString()
            // Each notification's id, as a string, doubles as its channel id.
            val builder = NotificationCompat.Builder(notificationBuilder.mContext, channelId)
            // setDefaults(0) turns off the default sound, vibration and lights.
            builder
                .setAutoCancel(true)
                .setContentTitle(notificationBuilder.title)
                .setContentText(notificationBuilder.description)
                .setPriority(notificationBuilder.priority)
                .setWhen(0)
                .setOngoing(true)
                .setGroup(notificationBuilder.position)
                .setSortKey(notificationBuilder.opacity)
                .setColor(notificationBuilder.mContext.getColor(R.color.semantic_status_brand_default))
                .setDefaults(0)
                .setLargeIcon(notificationBuilder.cardBitmap)
                .setSmallIcon(notificationBuilder.smallIcon)
                .setContentIntent(notificationBuilder.contentIntent)
                .addExtras(extras)

            val notification: Notification = builder.build()

            Logger.info("Building notification  " + notificationBuilder)
            // Posting with an id that is already showing replaces that notification.
            notificationManager?.notify(notificationBuilder.notificationId, notification)
        }

        log("Recommended " + featuredList.size + " programs")
    }

    /**
     * Downloads and decodes on the calling thread; use closes the stream, and any IOException,
     * including a malformed or empty URL, becomes BitmapLoadFailedException, which
     * showNotifications catches to use the fallback image.
     */
    @Throws(BitmapLoadFailedException::class)
    fun loadBitmap(bmp: String): Bitmap {
        try {
            return URL(bmp).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            throw BitmapLoadFailedException()
        }
    }

    class BitmapLoadFailedException : Exception("Bitmap failed to load")
}
