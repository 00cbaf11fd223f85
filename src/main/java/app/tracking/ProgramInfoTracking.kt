package app.tracking

import app.epg.LiveEpgProgramItemUiModel
import com.snowplowanalytics.snowplow.event.Structured

/** A program of the live channel's program info was chosen; the label is the program title. */
fun TrackerHolder.trackProgramInfoClick(item: LiveEpgProgramItemUiModel) {
    tracker.track(Structured("avspilling", "program-info-click").label(item.title))
}
