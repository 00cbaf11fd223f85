/*
 * Reacts to TV home-screen broadcasts about the app's preview programs, but only on Android O and
 * later and only when the app reports running on a TV. A hidden program's provider row id goes to
 * the presenter to be recorded as deleted and a refresh is scheduled; an initialize broadcast also
 * schedules a refresh, and a watch-next addition is only logged.
 */
package no.renrolor.tv.feature.norvivo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.tvprovider.media.tv.TvContractCompat
import app.common.AppHelper
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TvNorvivoBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    val presenter by inject<TvNorvivoPresenter>()
    val featureToggles by inject<AppHelper>()

    override fun onReceive(context: Context, intent: Intent?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            !featureToggles.isTv
        ) {
            return
        }

        intent?.run {
            if (action == TvContractCompat.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED) {
                // -1 is the default for a missing extra, so only positive row ids reach the
                // presenter.
                if (getLongExtra(TvContractCompat.EXTRA_PREVIEW_PROGRAM_ID, -1) > 0) {
                    presenter.removeProgramFromList(
                        getLongExtra(
                            TvContractCompat.EXTRA_PREVIEW_PROGRAM_ID,
                            -1
                        )
                    )
                    TvNorvivoWorkManager.schedule(context)
                }
            } else if (action == TvContractCompat.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT) {
                Logger.info("added this program to watch next: " + getLongExtra(TvContractCompat.EXTRA_PREVIEW_PROGRAM_ID, -1))
            } else if (action == TvContractCompat.ACTION_INITIALIZE_PROGRAMS) {
                Logger.info("TvContract.ACTION_INITIALIZE_PROGRAMS")
                TvNorvivoWorkManager.schedule(context)
            }
        }
    }
}
