/*
 * Packs four unrelated single-argument callbacks into one Function1 class; kind picks the branch,
 * and payload and extra are cast to whatever that branch needs. One branch writes an accessibility
 * description for a PortraitLogoSection value. Another fills a settings list with track options
 * from a Cast RemoteMediaController. A third declares key and value elements in a serial
 * descriptor, and the last runs a callback unless a Boolean state is set. Each branch returns
 * Unit.
 */
package app.plug.ui

import actions.SwitchedAction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.chromecast.controller.ChromecastControllerViewModel
import app.player2.PlayerSettingOptionUiModel
import app.section.PortraitLogoSection
import chromecast.RemoteMediaController
import com.google.android.gms.cast.MediaTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import tracks.SwitchedTrackAction

class MultiFunction1(
    private val kind: Int,
    private val payload: Any,
    private val extra: Any,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = p as SemanticsPropertyReceiver
                U0.x_2.d(receiver)
                val value = payload as PortraitLogoSection.Value
                val description: String
                // A ReferencePlug uses the extra string as is. Details joins its non-null title,
                // subtitle and description with ". ", so title A, no subtitle and description B
                // give "A. B", and all three null give an empty string.
                if (value is PortraitLogoSection.Value.ReferencePlug) {
                    description = extra as String
                } else {
                    if (value !is PortraitLogoSection.Value.Details) {
                        throw NoWhenBranchMatchedException()
                    }
                    val parts = arrayOfNulls<String>(3)
                    val details = value
                    parts[0] = details.title
                    parts[1] = details.subtitle
                    parts[2] = details.description
                    description = parts.filterNotNull().joinToString(". ")
                }
                receiver.contentDescription = description
                return Unit
            }
            1 -> {
                val list = p as MutableList<Any?>
                val client = payload as RemoteMediaController
                val info = client.mediaInfo()
                // Stays empty when there is no media info, no status or no active ids, which marks
                // the first option as selected.
                var activeTrackIds: List<Long> = emptyList()
                val collection: Collection<MediaTrack>
                val mediaTracks = info?.mediaTracks
                // Type-1 tracks become the rows of the list; without media info or tracks no rows
                // are added.
                if (info != null && mediaTracks != null) {
                    val textTracks = ArrayList<MediaTrack>()
                    collection = textTracks
                    for (track in mediaTracks) {
                        if (track.type == 1) {
                            textTracks.add(track)
                        }
                    }
                } else {
                    collection = emptyList()
                }
                val controller = extra as ChromecastControllerViewModel
                // Media info is read again and filtered the same way; this second list is used
                // only to check which active ids are valid.
                val info1 = client.mediaInfo()
                val availableTracks: Iterable<MediaTrack>
                val mediaTracks1 = info1?.mediaTracks
                if (info1 != null && mediaTracks1 != null) {
                    val textTracks = ArrayList<MediaTrack>()
                    availableTracks = textTracks
                    for (track in mediaTracks1) {
                        if (track.type == 1) {
                            textTracks.add(track)
                        }
                    }
                } else {
                    availableTracks = emptyList()
                }
                val status = client.mediaStatus()
                if (status != null) {
                    val ids = status.activeTrackIds
                    if (ids != null) {
                        // Keep only the active ids that belong to an available text track
                        activeTrackIds = buildList {
                            // Status order is kept and an id listed twice stays twice: active ids
                            // [5, 9] against type-1 track ids [9, 12] give [9].
                            for (l in ids) {
                                val iterator = availableTracks.iterator()
                                var match: MediaTrack? = null
                                do {
                                    if (iterator.hasNext()) {
                                        val next = iterator.next()
                                        if (next.id != l) {
                                            continue
                                        } else {
                                            match = next
                                            break
                                        }
                                    } else break
                                } while (true)
                                if (match != null) {
                                    add(l)
                                }
                            }
                        }
                    }
                }
                val empty = activeTrackIds.isEmpty()
                // Nothing is added when no type-1 track exists. Otherwise a labelled first option
                // comes before one option per track, and that first option is selected when no
                // active id matched.
                if (!collection.isEmpty()) {
                    val label = controller.context.getString(2131887057)
                    list.add(PlayerSettingOptionUiModel(label, SwitchedAction(1, controller, client), empty, true))
                    for (track in collection) {
                        // A track without a name gets an empty label. Its option is selected when
                        // its id is among the matched active ids, so in the example above track 9
                        // is selected and track 12 is not.
                        val s: String = track.name ?: ""
                        list.add(
                            PlayerSettingOptionUiModel(
                                s,
                                SwitchedTrackAction(2, controller, client, track),
                                activeTrackIds.contains(track.id),
                                true,
                            )
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val builder = p as ClassSerialDescriptorBuilder
                // Elements are declared in this order, so key is index 0 and value is index 1.
                builder.element("key", (payload as KSerializer<*>).descriptor)
                builder.element("value", (extra as KSerializer<*>).descriptor)
                return Unit
            }
            else -> {
                (p as Float)
                // The Float argument is ignored; the payload callback runs only while the state
                // value is false.
                if (!((extra as MutableState<Boolean>).value)) {
                    (payload as () -> Unit).invoke()
                }
                return Unit
            }
        }
    }
}
