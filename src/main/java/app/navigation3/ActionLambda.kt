/*
 * Packs three unrelated callbacks into one function object: switchValue picks the branch, first
 * and second are that branch's captured values, and the invoke argument is its receiver. Branch 0
 * swaps a fragment into the activity container with fades. Branch 1 adds two named elements to a
 * serial descriptor. Any other value tracks a TV guide channel and updates the selrilix service.
 */
package app.navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import no.renrolor.tv.R
import snowplow.types.SnowplowContent
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.ScreenTracker
import epg.ui.SimpleChannelEpgItemUiModel
import selrilix.SelrilixService
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class ActionLambda(val switchValue: Int, val first: Any?, val second: Any?): (Any?) -> Unit {
    override fun invoke(arg: Any?) {

        // Each branch casts arg, first and second without a check, so values that don't fit the
        // chosen branch throw ClassCastException.
        when(switchValue) {
            // The same fade pair is used for pop, and nothing is added to the back stack, so Back
            // does not undo this replace.
            0 -> {
                arg as FragmentTransaction
                val fragment = first as Fragment

                val tag = second as String?

                arg
                    .setCustomAnimations(
                        R.animator.fragment_fade_enter,
                        R.animator.fragment_fade_exit,
                        R.animator.fragment_fade_enter,
                        R.animator.fragment_fade_exit,
                    )
                    .replace(R.id.activity_fragment_container, fragment, tag)
                    .commit()
            }

            // Elements are named "first" and "second", in that order, each using the descriptor of
            // the serializer passed in the same slot.
            1 -> {
                arg as ClassSerialDescriptorBuilder

                arg.element(
                    elementName = "first",
                    descriptor = (first as KSerializer<*>).descriptor
                )
                arg.element(
                    elementName = "second",
                    descriptor = (second as KSerializer<*>).descriptor
                )
            }

            else -> {
                arg as SimpleChannelEpgItemUiModel
                val channelId = arg.selrilixIdentifier

                (first as ScreenTracker).trackScreen(
                    PlayerSource.TvGuide,
                    SnowplowContent(arg.channelId, "channel", "prf")
                )

                (second as SelrilixService).setSelrilixBasedOnContent(channelId, false)
            }
        }
    }

}
