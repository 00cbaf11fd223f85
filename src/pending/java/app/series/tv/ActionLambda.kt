/*
 * Bundles three callbacks picked by variant number: a film info content description, a focus enter
 * handler that restores focus inside a focus exit node, and a user storage corruption handler. The
 * file-level suppression lets the focus handler reach Compose internals such as node visiting and
 * restoring a focused child.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.series.tv

import app.episode.item.FilmInfo
import app.series.ui.LoggerCompanion
import app.ui.compose.LocalFocusRestored
import ui.focus.FocusExitNode
import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.focus.restoreFocusedChild
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.visitSelfAndChildren
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import kotlin.NoWhenBranchMatchedException
import no.renrolor.tv.core.common.logging.NonFatal

class ActionLambda(val variant: Int, val capture: Any): (Any?) -> Any? {
    override fun invoke(focusProperties: Any?): Any? {
        when (variant) {
            0 -> {
                // Year and duration are joined by a space, so "2020" and "95 min" read "2020 95
                // min".
                val filmInfo = capture as FilmInfo
                (focusProperties as SemanticsPropertyReceiver).contentDescription =
                    filmInfo.year + " " + filmInfo.duration
                return Unit
            }
            1 -> {
                val scope = focusProperties as FocusEnterExitScope
                val focusExitNode = capture as FocusExitNode
                // Nothing happens while the node is detached.
                if (focusExitNode.isAttached) {
                    val pendingFocus = focusExitNode.pendingFocus
                    // If the pending focus target already has a focused child, that is taken as
                    // the result and the pending slot is cleared.
                    if (pendingFocus != null && pendingFocus.hasFocusedChild()) {
                        focusExitNode.pendingFocus = null
                    } else if (!focusExitNode.currentValueOf(LocalFocusRestored).value) {
                        // Stop as soon as a focus target restores its previously focused child
                        focusExitNode.visitSelfAndChildren(Nodes.FocusTarget) {
                            // This return leaves invoke itself, because the inline visit lets the
                            // lambda return from the enclosing function, so none of the fallback
                            // below runs.
                            if (it.restoreFocusedChild()) {
                                return Unit
                            }
                        }
                        // If no child was restored, mode 0 focuses the node itself, while mode 1
                        // marks focus as restored and cancels the move.
                        when (focusExitNode.mode.ordinal) {
                            0 -> focusExitNode.requestFocus()
                            1 -> {
                                focusExitNode.currentValueOf(LocalFocusRestored).value = true
                                scope.cancelFocusChange()
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Logs the corruption as non-fatal and resets the user storage to empty
                // preferences.
                LoggerCompanion.report(
                    NonFatal(
                        "Got corrupted storage, fixing it",
                        "name: USER_STORAGE",
                        focusProperties as CorruptionException
                    )
                )
                return emptyPreferences()
            }
        }
    }
}
