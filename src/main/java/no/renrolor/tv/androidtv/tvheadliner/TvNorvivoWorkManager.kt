/*
 * Decides whether headliner refreshing runs and performs each refresh in a coroutine worker.
 * enqueue checks a feature flag, a resource boolean and the device name. When they allow it,
 * enqueue initializes Firebase Remote Config and hands completion to RemoteConfigListener;
 * otherwise it cancels all WorkManager work. GetAndUpdatePrograms resolves the presenter from
 * Koin. On Android O and later, it ensures a preview channel named after the app exists before
 * loading preview programs into it; older versions fall back to notifications.
 */
package no.renrolor.tv.androidtv.tvheadliner

import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.deviceName
import common.featureEnabled
import norvivo.RemoteConfigListener
import java.io.IOException
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object TvNorvivoWorkManager {
    fun enqueue(context: Context) {
        when {
            (featureEnabled == true || context.resources.getBoolean(R.bool.isTvNorvivoScheduleEnabledButKeepManuelDataLoading)) && deviceName != "huawei q22_pub_alt" && deviceName !in listOf("sagemcom get box", "sagemcom telia box") -> {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                remoteConfig.ensureInitialized()
                    .addOnCompleteListener(RemoteConfigListener(remoteConfig, context))
            }
            else -> {
                // Cancels every WorkManager job of the app, not only this worker.
                WorkManager.getInstance(context).cancelAllWork()
            }
        }
    }


    class GetAndUpdatePrograms(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams), KoinComponent {

        /**
         * The presenter is fetched from Koin on first use and shared by later doWork calls on this
         * worker instance.
         */
        val presenter: TvNorvivoPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get()
        }

        override suspend fun doWork(): Result {
            presenter.logError("loadAndroidTVRecommendations()")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val context = presenter.context
                val channelStore = presenter.channelStore
                var channelId = channelStore.getChannelIdByName(context.getString(R.string.app_name))
                // A result of -1 is treated as "no channel with this name", so the channel is
                // created only once.
                if (channelId == -1L) {
                    // Create the preview channel with its app link, then store its logo
                    val storeContext = channelStore.context
                    val appLinkUri = Uri.parse(
                        Intent(storeContext, AndroidTvMainActivity::class.java).toUri(Intent.URI_INTENT_SCHEME)
                    )
                    val channel = Channel.Builder()
                        .setType(TvContractCompat.Channels.TYPE_PREVIEW)
                        .setDisplayName(context.getString(R.string.app_name))
                        .setAppLinkIntentUri(appLinkUri)
                        .build()
                    val channelUri = storeContext.contentResolver.insert(TvContractCompat.Channels.CONTENT_URI, channel.toContentValues())!!
                    // The new channel id is the numeric last segment of the inserted row URI.
                    channelId = ContentUris.parseId(channelUri)

                    val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.tv_channel_logo)
                    val logoUri = TvContract.buildChannelLogoUri(channelId)
                    // A failure to store the logo is logged, and the channel is still used.
                    try {
                        context.contentResolver.openOutputStream(logoUri).use { stream ->
                            logo.compress(Bitmap.CompressFormat.PNG, 100, stream!!)
                            stream.flush()
                        }
                    } catch (e: SQLiteException) {
                        Log.i("ChannelLogoUtils", "Failed to store the logo to the system content provider.\n", e)
                    } catch (e: IOException) {
                        Log.i("ChannelLogoUtils", "Failed to store the logo to the system content provider.\n", e)
                    }
                    // Asks the system to make the newly created channel browsable. This runs only
                    // on the creation path.
                    TvContract.requestChannelBrowsable(context, channelId)
                }

                // The presenter's Result becomes the worker's result on both branches.
                presenter.loadHeadlinersFromApi(channelId)
            } else {
                presenter.loadOldAndroidTvRecommendations()
            }
        }
    }
}
