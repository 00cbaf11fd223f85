package start

import app.player2.MutablePlayerFlow
import app.player2.NrkPlayer
import app.player2.PlayerCommands
import app.player2.PlaybackState
import app.player2.PlayerFlowProvider
import java.net.URL
import kotlinx.coroutines.launch
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import app.subtitles.data.SubtitleChoiceDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import profile.tv.UserProfilesFragment
import app.program.tv.ProgramFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import kotlin.math.abs

/**
 * From the program's start, the front page's episode tile that starts at 1:30 opens the player
 * through the playability check, and the episode plays from there; moved near its end, the player
 * counts down to the next episode on its binge button, and a tap on it plays the next one at once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [HostApplicationShadow::class], qualifiers = TV)
class PlaybackTest {
    /** Opens the player of the "Latest" row's first tile, the episode "Rain Day", and waits until it plays. */
    private fun playRainDay(host: Host) {
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        host.openRainDay()
        // The player scope of the episode, as the player screen opened it, once its player plays.
        host.waitFor { scope()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
    }

    private val scope = { GlobalContext.get().getScopeOrNull("ep-pm-s1e2") }

    /** The controls' settings button, up from the seek bar, opens the settings sheet. */
    private fun openSettingsSheet(host: Host) {
        host.key("RIGHT", 500)
        host.key("UP", 500)
        host.waitFor { "> Innstillinger" in it }
        host.key("CENTER", 1500)
    }

    @Test
    fun anEpisodeTilePlaysItsEpisode() {
        val host = Host()
        playRainDay(host)
        host.show("playback-playing")
        val player = scope()!!.get<NrkPlayer>()
        val start = player.position!!
        assertTrue("starts at the tile's 1:30, at $start", start in 90_000L..95_000L)
        host.settle(2000)
        assertTrue("the position moves on from $start", player.position!! >= start + 1500)
        // An episode on demand is no channel: its controls offer no channel's programme list.
        host.key("RIGHT", 500)
        host.key("UP", 500)
        host.waitFor { "> Innstillinger" in it }
        val chapters = host.activity!!.getString(no.renrolor.tv.R.string.CTA_CHAPTERS)
        assertTrue(host.texts().toString(), host.texts().none { chapters in it })
        // The player's commands reach it: pause stops the playing, play starts it again.
        val commands = scope()!!.get<PlayerCommands>()
        commands.pause()
        host.waitFor(3000) { player.isPlaying == false }
        commands.play()
        host.waitFor(3000) { player.isPlaying == true }
        host.close()
    }

    @Test
    fun rightOnTheRemoteSeeksForward() {
        val host = Host()
        playRainDay(host)
        val player = scope()!!.get<NrkPlayer>()
        // A first key brings the controls up, their seek bar focused; right there seeks 15 seconds on.
        host.key("RIGHT", 500)
        val before = player.position!!
        host.key("RIGHT", 500)
        host.waitFor(5000) { player.position!! >= before + 15_000 }
        host.show("playback-seeked")
        host.close()
    }

    @Test
    fun theSettingsChangeTheSubtitleTrack() {
        val host = Host()
        playRainDay(host)
        // The controls' settings button is up from the seek bar; the sheet opens with its close button
        // focused; down from there is the selected option, "Av" (no track is chosen), and the tracks follow
        // it down.
        openSettingsSheet(host)
        host.key("DOWN", 500)
        host.waitFor { "> Av" in it }
        host.show("playback-settings")
        host.key("DOWN", 500)
        host.key("DOWN", 500)
        host.waitFor { "> English" in it }
        host.key("CENTER", 1000)
        // The sheet closes, and the focus goes back to the button that opened it.
        host.waitFor { "> Innstillinger" in it }
        // ExoPlayer now plays the series' English text track (the stand-in's WebVTT), whose cues are drawn over
        // the video, and the settings say so.
        val flow = scope()!!.get<PlayerFlowProvider>()
        host.waitFor { flow.streamInfoFlow().value.singleOrNull { it.isSelected }?.track?.label == "English" }
        host.waitFor { texts -> texts.any { "(English)" in it } }
        host.show("playback-subtitles")
        // The choice is stored (signed out: for the signed-out profile, on-demand), for the next item to start with.
        val dao = GlobalContext.get().get<SubtitleChoiceDao>()
        host.waitFor { runBlocking { dao.find("PROFILE_ID_LOGGED_OUT", false) }?.label == "English" }
        // "Av" turns them off again: no track, no cues, and "none" stored. (Once the controls have hidden.)
        host.waitFor { texts -> texts.none { "Innstillinger" in it } }
        openSettingsSheet(host)
        host.key("DOWN", 500)
        host.waitFor { "> English" in it }
        host.key("UP", 500)
        host.key("UP", 500)
        host.waitFor { "> Av" in it }
        host.key("CENTER", 1000)
        host.waitFor { flow.streamInfoFlow().value.none { it.isSelected } && host.texts().none { "(English)" in it } }
        host.waitFor { runBlocking { dao.find("PROFILE_ID_LOGGED_OUT", false) }?.label == "none" }
        host.show("playback-subtitles-off")
        host.close()
    }

    @Test
    fun aCategoryOfTheSettingsShowsItsOptions() {
        val host = Host()
        playRainDay(host)
        val flow = scope()!!.get<PlayerFlowProvider>()
        openSettingsSheet(host)
        // Up from the selected option is the category row (the chip above it); the speed's chip shows the
        // speeds, down from it the one that plays ("Normal"), and the next one down plays faster.
        host.key("DOWN", 500)
        host.key("UP", 500)
        host.waitFor { "> Tilgjengelighet" in it }
        host.key("RIGHT", 500)
        host.waitFor { "> Hastighet" in it }
        host.key("CENTER", 500)
        host.waitFor { "0,5x" in it && "1,5x" in it && "English" !in it }
        host.key("DOWN", 500)
        host.waitFor { "> Normal" in it }
        host.key("DOWN", 300)
        host.waitFor { "> 1,25x" in it }
        host.key("CENTER", 1000)
        host.waitFor { flow.speedFlow().value == 1.25f }
        host.show("playback-speed")
        host.close()
    }

    @Test
    fun downInTheSettingsOfAProgrammeWithoutSubtitlesKeepsTheSheet() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = "https://tv.renrolor.no/program/prog-harbour-lights"))
        host.waitFor { "> Play" in it }
        host.key("CENTER")
        val programme = { GlobalContext.get().getScopeOrNull("prog-harbour-lights") }
        host.waitFor { programme()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        // Harbour Lights has no subtitle tracks: the sheet opens on "Undertekster" with no option, so down
        // from its close button has nowhere to go, and the sheet stays.
        openSettingsSheet(host)
        host.waitFor { "Ikke tilgjengelig" in it }
        host.key("DOWN", 500)
        host.waitFor { "Ikke tilgjengelig" in it && "Hastighet" in it }
        host.close()
    }

    @Test
    fun theEndOfAnEpisodeOffersTheNextOne() {
        val host = Host()
        playRainDay(host)
        // The 11-minute episode's next-up point is 30 seconds before its end, with a 10-second countdown window.
        scope()!!.get<MutablePlayerFlow>().seekTo(11 * 60_000L - 32_000L)
        // The offer: the binge button counts down to the next episode; the user takes it.
        host.waitFor { texts -> texts.any { "Neste om" in it } }
        host.show("next-up-offer")
        host.key("TAP:Neste om", 500)
        // Taken, the next episode plays at once, well before the countdown would have run out.
        val flow = scope()!!.get<PlayerFlowProvider>()
        host.waitFor(4000) { flow.mediaItemFlow().value?.id == "ep-pm-s1e3" && flow.stateFlow().value == PlaybackState.STATE_PLAYING }
        host.show("next-up-playing")
        assertEquals("ep-pm-s1e3", flow.mediaItemFlow().value?.id)
        host.close()
    }

    @Test
    fun theRemoteReachesTheNextEpisodeButton() {
        val host = Host()
        playRainDay(host)
        scope()!!.get<MutablePlayerFlow>().seekTo(11 * 60_000L - 32_000L)
        // The offer takes the focus on its binge button (the player's surface no longer takes it from there).
        host.waitFor { texts -> texts.any { it.startsWith("> Neste om") } }
        // Left is its round button, right the binge button again, which takes the next episode.
        host.key("LEFT", 500)
        host.waitFor { "> [Lukk]" in it }
        host.key("RIGHT", 500)
        host.waitFor { texts -> texts.any { it.startsWith("> Neste om") } }
        // Down, once the round button has slid in beside it, leaves the focus there: nothing is below.
        host.settle(1500)
        host.key("DOWN", 500)
        host.waitFor { texts -> texts.any { it.startsWith("> Neste om") } }
        host.show("next-up-remote")
        host.key("CENTER", 500)
        val flow = scope()!!.get<PlayerFlowProvider>()
        host.waitFor(4000) { flow.mediaItemFlow().value?.id == "ep-pm-s1e3" && flow.stateFlow().value == PlaybackState.STATE_PLAYING }
        host.close()
    }

    @Test
    fun theEndOfAProgrammeRecommendsOthersAndOneOpensItsPage() {
        val host = Host()
        host.launch(host.launcherIntent(phone = false, deeplink = null))
        // The "Latest" row's programme tile opens its page, whose play button (focused) the player.
        host.waitFor { it.any { text -> text.startsWith("> [The Lighthouse Keepers.") } }
        host.key("DOWN")
        host.key("DOWN")
        host.waitFor { "[1 Pebble and Moss]" in it }
        repeat(2) { if (host.texts().none { it.matches(Regex("> \\[\\d .*")) }) host.key("DOWN") }
        repeat(4) { if (host.texts().none { it.startsWith("> [") && "Harbour Lights" in it }) host.key("RIGHT") }
        host.key("CENTER")
        host.waitFor { "A quiet evening along the old harbour." in it && "> Begynn å se" in it }
        host.key("CENTER")
        val programme = { GlobalContext.get().getScopeOrNull("prog-harbour-lights") }
        host.waitFor { programme()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        // 30 seconds before the 58-minute programme's end, its recommendations show: the catalog's other
        // programmes that share a page section with it, the first one focused.
        programme()!!.get<MutablePlayerFlow>().seekTo(58 * 60_000L - 28_000L)
        host.waitFor { "> The Mountain Road" in it && "Night Kitchen" in it && "Evening Bulletin" in it }
        host.show("watch-more")
        // The chosen one's page replaces the player, with the catalog's description.
        host.key("TAP:Night Kitchen", 3000)
        host.waitFor { "Night Kitchen" in it && "Cooking after dark with simple ingredients." in it }
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is ProgramFragment }
        host.show("watch-more-opened")
        host.close()
    }

    @Test
    fun theOfferOfTheNextEpisodeCanBeDismissed() {
        val host = Host()
        playRainDay(host)
        scope()!!.get<MutablePlayerFlow>().seekTo(11 * 60_000L - 32_000L)
        host.waitFor { texts -> texts.any { "Neste om" in it } }
        // The binge button's round button beside it closes the offer, which then no longer counts down.
        host.key("TAP:Lukk", 500)
        host.waitFor(3000) { texts -> texts.none { "Neste om" in it } }
        host.settle(12_000)
        val flow = scope()!!.get<PlayerFlowProvider>()
        assertEquals("ep-pm-s1e2", flow.mediaItemFlow().value?.id)
        assertEquals(PlaybackState.STATE_PLAYING, flow.stateFlow().value)
        host.close()
    }

    @Test
    @Config(shadows = [HostActivityShadow::class], qualifiers = PHONE)
    fun onThePhoneATapBringsBackTheControls() {
        val host = Host()
        host.launch(host.launcherIntent(phone = true, deeplink = null))
        host.waitFor { "[1 Pebble and Moss]" in it }
        host.key("TAP:1 Pebble and Moss")
        host.waitFor { scope()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        // Five seconds of playing hide the controls; a tap on the player brings them back, and another hides them.
        host.waitFor { texts -> texts.none { "Innstillinger" in it } }
        host.key("TAP:NrkPlayerTvTestTag", 1000)
        host.waitFor(3000) { "Innstillinger" in it }
        host.show("phone-player-tapped")
        host.key("TAP:NrkPlayerTvTestTag", 1000)
        host.waitFor(3000) { texts -> texts.none { "Innstillinger" in it } }
        host.close()
    }

    @Test
    fun aGeoBlockedProgrammeShowsItsGateAndDoesNotPlay() {
        val host = Host()
        // Its playability (ProgramIsGeoblocked) is checked before the player opens; the gate tells why.
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://play/program/prog-night-kitchen"))
        host.waitFor { "Night Kitchen can only be watched in Norway." in it }
        host.show("playback-geoblocked")
        // The gate stands in the middle of the screen, its overlay over the whole of it.
        val gate = host.boundsOf("PlayabilityOverlayBox")
        val height = host.activity!!.window.decorView.height
        assertTrue("$gate in $height", abs(gate.center.y - height / 2f) < height / 10f)
        host.settle(2000)
        assertEquals(null, GlobalContext.get().getScopeOrNull("prog-night-kitchen"))
        host.close()
    }

    @Test
    fun signedInThePlayerReportsItsPositionToTheProgressLink() {
        val host = Host()
        host.showDeviceCode()
        host.key("APPROVE")
        host.waitFor { (host.activity as AndroidTvMainActivity).getCurrentFragment() is UserProfilesFragment }
        host.launch(host.launcherIntent(phone = false, deeplink = "nrktv://play/program/ep-pm-s1e2"))
        host.waitFor { scope()?.get<PlayerFlowProvider>()?.stateFlow()?.value == PlaybackState.STATE_PLAYING }
        // Every five seconds of playing, the position goes to the metadata's progress link, with the profile's id in it.
        host.settle(6000)
        val stored = URL("http://localhost:8000/tv/userdata/profile-adult/progress/program/ep-pm-s1e2").readText()
        assertTrue(stored, "\"progress\":\"inProgress\"" in stored)
        host.close()
        // Signed out again, so that the next test starts signed out.
        host.signOut()
    }

    @After
    fun stop() {
        Host.stopBackend()
        stopKoin()
    }
}
