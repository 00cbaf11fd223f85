/*
 * Packs several one-argument callbacks into one class: the constructor's kind picks the branch,
 * and the receiver is cast to the type that branch expects, so a receiver of another type throws
 * ClassCastException.
 */
package app.plugs

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.theme.NrkShapes
import no.renrolor.tv.core.common.logging.NonFatal
import logging.Logger
import androidx.compose.foundation.layout.fillMaxWidth

class KindedLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any =
        when (kind) {
            // Marks the receiving semantics node as a heading.
            0 -> {
                (receiver as SemanticsPropertyReceiver).heading()

                Unit
            }

            1 -> {
                receiver as SemanticsPropertyReceiver

                Unit
            }

            2 -> {
                Modifier.fillMaxWidth(receiver as Float)
            }

            3 -> {
                (receiver as NrkShapes).medium
            }

            // Reports the corruption as non-fatal, then returns empty preferences as the value
            // this branch produces.
            4 -> {
                Logger.report(
                    NonFatal(
                        "Got corrupted link pulse storage, fixing it",
                        "",
                        receiver as CorruptionException
                    )
                )

                emptyPreferences()
            }

            else -> receiver == null
        }
}
