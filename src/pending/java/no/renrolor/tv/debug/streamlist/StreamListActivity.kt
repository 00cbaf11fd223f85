/*
 * Debug screen that fetches streams from the injected service and lists them with a description
 * and URI each. Tapping an entry builds an on-demand playback model for that URI, opens the mobile
 * or TV main activity and closes this screen. Cancellation is rethrown, and any other fetch
 * failure is logged and shown as a toast.
 */
package no.renrolor.tv.debug.streamlist

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import navigation.NavigationModel
import navigation.PlaybackModel
import no.renrolor.tv.R
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.view.MobileMainActivity
import org.koin.android.ext.android.inject
import playback.PlayerType
import reporting.ErrorReporter
import streamlistui.StreamListAdapter
import streamlistui.StreamListItem
import streamservice.StreamListService

class StreamListActivity : FragmentActivity() {

    /**
     * Koin resolves the service lazily, on first access inside the coroutine.
     */
    private val streamService: StreamListService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_list)

        val layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.stream_list_recycler_view).apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
        }

        // The coroutine is tied to the activity's lifecycle and runs on the main thread, so
        // setting the adapter here is allowed.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val streams = streamService.fetchStreams()
                val streamList = streams.streams.map {
                    // A missing description is shown as empty text.
                    StreamListItem(it.description ?: "", it.streamUri)
                }

                // The adapter is attached only after a successful fetch, so the list stays empty
                // until then or on failure.
                recyclerView.adapter = StreamListAdapter(streamList) {
                    // Only the playback part carries the tapped stream's URI; the other fields are
                    // fixed.
                    val navigationModel = NavigationModel(
                        "", NavigationType.TEST_STREAM_PLAYER, null, SimpleLinkDto.EMPTY,
                        PlaybackModel(
                            playerType = PlayerType.ONDEMAND,
                            uriStr = it.streamUri
                        )
                    )
                    // Opens the main activity that matches the device type passed in by the caller
                    val mainActivity = if (intent.hasExtra("deviceType") &&
                        intent.getStringExtra("deviceType") == "mobile"
                    ) {
                        MobileMainActivity::class.java
                    } else {
                        // A missing extra, or any value other than "mobile", selects the TV
                        // activity.
                        AndroidTvMainActivity::class.java
                    }
                    val mainIntent = Intent(this@StreamListActivity, mainActivity)
                    mainIntent.putExtra("argument:navigationModel", navigationModel)
                    startActivity(mainIntent)
                    // Finishing means pressing back in the opened activity does not return to this
                    // list.
                    finish()
                }
            } catch (e: CancellationException) {
                // Rethrown so lifecycle cancellation is not reported as a fetch error.
                throw e
            } catch (e: Exception) {
                Logger.error("cant fetch stream list", e, ErrorReporter)

                Toast.makeText(this@StreamListActivity, "Cant fetch JSON from firebase!", Toast.LENGTH_LONG).show()
            }
        }
    }
}
