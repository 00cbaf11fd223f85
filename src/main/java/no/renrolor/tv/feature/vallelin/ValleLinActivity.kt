package no.renrolor.tv.feature.vallelin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.resourceloader.DownloadAllResources
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.tv.feature.vallelin.gamestarter.ValleLinGameStarterView
import no.renrolor.tv.feature.vallelin.resourceloader.ResourceDownloaderViewModel
import vallelin.intro.IntroView

/**
 * The game's screen: shows the starter view while the game's resources download from storage, then
 * the intro menu ([IntroView]), whose play button starts a round. Ends when a download fails.
 */
class ValleLinActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ValleLinGameStarterView(this, null))
        val model = ViewModelProvider(this)[ResourceDownloaderViewModel::class.java]
        model.downloaded.observe(this) { downloaded ->
            if (downloaded) setContentView(IntroView(this))
        }
        if (model.downloaded.value != true) {
            lifecycleScope.launch {
                try {
                    // The downloads run in the activity's (supervising) scope: one that fails is
                    // reported by awaitAll, here, and does not cancel this coroutine.
                    DownloadAllResources(RESOURCES, model, this@ValleLinActivity).run(lifecycleScope)
                } catch (e: ResourceDownloaderViewModel.FailedToDownloadAllResources) {
                    Logger.log(e, "ValleLin resources")
                    finish()
                }
            }
        }
    }

    private companion object {
        /** The bitmaps the sprites read from BitmapCache.getCachedBitmap, by their file names. */
        val RESOURCES = arrayOf(
            "vallelin_glow.png", "pole1.png", "glow_small.png", "flare.png", "shape_brush.png",
            "smoke256_big.png", "small_spark.png", "spark_green.png", "spark_orange.png",
            "spark_pink.png", "fuel_bar.png", "light_bar.png",
        )
    }
}
