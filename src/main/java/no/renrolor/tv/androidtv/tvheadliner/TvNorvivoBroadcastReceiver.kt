/*
 * Reacts to TV home-screen preview-program broadcasts, but only on Android O or later, with the
 * headliner setting enabled and a non-null intent. When the user removes a preview program, it
 * finds that program among the channel store's preview programs and appends its internal provider
 * id to a semicolon-separated string in the "deletedPrograms" shared preferences. It then enqueues
 * the refresh work. The program-initialization broadcast also enqueues that work, and the
 * watch-next broadcast is only logged.
 */
package no.renrolor.tv.androidtv.tvheadliner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.tvprovider.media.tv.TvContractCompat
import me.NorvivoContentResolver as ChannelStore
import features.HeadlinerSettings
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TvNorvivoBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    private val presenter: TvNorvivoPresenter by inject()
    private val featureFlags: HeadlinerSettings by inject()

    override fun onReceive(context: Context, intent: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && featureFlags.isEnabled() && intent != null) {
            val action = intent.action
            if (action == TvContractCompat.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED) {
                // A missing extra yields -1, which the positive-id check below filters out along
                // with zero.
                val programId =
                    intent.getLongExtra(TvContractCompat.EXTRA_PREVIEW_PROGRAM_ID, -1L)
                if (programId > 0) {
                    val channelStore = presenter.channelStore
                    ChannelStore.log("getProgramIdFromContentProviderId $programId")
                    // Matches on the content-provider row id, not the internal provider id; if no
                    // program matches, nothing is recorded.
                    val program = channelStore.getAllPreviewPrograms().firstOrNull { it.id == programId }
                    val removedProgramId = program?.internalProviderId
                    if (removedProgramId != null) {
                        presenter.logError("remove this program and never show it again: $removedProgramId", null)
                        ChannelStore.log("addToDeletedPrograms $removedProgramId")
                        val storeContext = channelStore.context
                        // Read-then-append: an existing value "a" and removed id "b" are stored as
                        // "a;b", so every removal keeps earlier ids. apply() commits
                        // asynchronously.
                        val deletedPrograms = storeContext.getSharedPreferences("deletedPrograms", Context.MODE_PRIVATE)
                            .getString("deletedProgramId", "")!!
                        storeContext.getSharedPreferences("deletedPrograms", Context.MODE_PRIVATE).edit()
                            .putString("deletedProgramId", "$deletedPrograms;$removedProgramId").apply()
                    }
                    // Runs for any positive id, whether or not a matching program was found.
                    TvNorvivoWorkManager.enqueue(context)
                }
            } else if (action == TvContractCompat.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT) {
                Logger.log("added this program to watch next: ${intent.getLongExtra(TvContractCompat.EXTRA_PREVIEW_PROGRAM_ID, -1L)}")
            } else if (action == TvContractCompat.ACTION_INITIALIZE_PROGRAMS) {
                Logger.log("TvContract.ACTION_INITIALIZE_PROGRAMS")
                TvNorvivoWorkManager.enqueue(context)
            }
        }
    }
}
