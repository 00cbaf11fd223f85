package app.tracking

import app.player.ui2.PlayerIndexPoint
import app.player.ui2.PlayerUiModel
import com.snowplowanalytics.snowplow.event.Structured

// Player events use the "avspilling" category, as the player's login tracking does.

/** The settings sheet of the player was opened. */
fun TrackerHolder.trackSettingsOpened() {
    tracker.track(Structured("avspilling", "open-settings"))
}

/** The details sheet (program info or chapters) was opened for the playing item. */
fun TrackerHolder.trackDetailsOpened(uiModel: PlayerUiModel) {
    tracker.track(Structured("avspilling", "open-details").label(uiModel.programId))
}

/** A chapter of the chapter list was chosen. */
fun TrackerHolder.trackChapterClick(chapter: PlayerIndexPoint) {
    tracker.track(Structured("avspilling", "chapter-click").label(chapter.title))
}
