/*
 * Runs one of several small UI callbacks chosen by caseIndex, covering semantics, layer alpha,
 * drawing, disposal, navigation, text building, size tracking and focus tracking. Both the
 * argument and the captured value are untyped and cast inside each branch, so a mismatched pair
 * throws ClassCastException. Index 3 returns a CancelOnDispose that wraps the captured
 * FilmViewModel, and all the other branches return Unit. Branches 6 and else write into captured
 * holders, so the caller observes their effect through those holders rather than through the
 * return value.
 */
package mycontent2

import app.compose3.SelrilixString
import app.di4.RouteNavigator
import app.film.tv.CancelOnDispose
import app.film.tv.FilmViewModel
import app.layout.DrawDefaults
import app.listpref.SettingsItem
import app.navigation.legacy.DeviceCodeUiState
import drawing.DrawingScope
import focus.FocusStatus
import graphics.ColorValue
import graphics.LayerScope
import navoptions.PlayabilityNavOptions
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import runtime.IntCounter
import runtime.ValueHolder
import semantics.SemanticsReceiver
import semantics.setDescription
import unit.PackedSize

class ComposeActionLambda(val caseIndex: Int, val captured: Any) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                setDescription(argument as SemanticsReceiver, captured as String)
                Unit
            }

            1 -> {
                val layerScope = argument as LayerScope
                val cap = captured as SettingsItem.SwitchItem
                // Disabled switch items get an alpha of 0.3; for enabled items the layer alpha is
                // left as it was.
                if (cap.disabled) {
                    layerScope.alpha = 0.3f
                }
                Unit
            }

            2 -> {
                val drawScope = argument as DrawingScope
                // The captured provider is invoked on every draw, so the oval uses whatever color
                // it returns at that moment; the other arguments are passed as literals.
                DrawDefaults.drawOval(drawScope, (captured as Function0<ColorValue>).invoke().value, 0.0f, 0L, 0.0f, null, 126)
                Unit
            }

            3 -> {
                CancelOnDispose(captured as FilmViewModel)
            }

            4 -> {
                (argument as RouteNavigator).navigate(captured as CheckPlayabilityNavigationModel, PlayabilityNavOptions(0))
                Unit
            }

            5 -> {
                val parts = argument as MutableList<SelrilixString.Part>
                val uiState = (captured as DeviceCodeScreenData).deviceCodeUiState
                // Parts are appended to the list passed in, in reading order, and none are
                // removed, so any earlier entries stay in front of them.
                when (uiState) {
                    is DeviceCodeUiState.ChildrenVelviBex, is DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay -> {
                        // The two child states add a single part and no link.
                        parts.add(SelrilixString.Part("En voksen m\u00e5 skanne QR-koden", false))
                    }

                    is DeviceCodeUiState.AddMoreAdultProfiles, is DeviceCodeUiState.Default, is DeviceCodeUiState.EEA -> {
                        // These states add three parts, with the link in the middle as the only
                        // part flagged true.
                        parts.add(SelrilixString.Part("Eller g\u00e5 til ", false))
                        parts.add(SelrilixString.Part("broadcaster.example/aktiver", true))
                        parts.add(SelrilixString.Part(" og skriv inn aktiveringskoden:", false))
                    }

                    is DeviceCodeUiState.VelviBexWithCustomTitle -> {
                        // This state adds six parts, and the QR instruction and the link are the
                        // two flagged true.
                        parts.add(SelrilixString.Part("Skann QR-koden", true))
                        parts.add(SelrilixString.Part(" med kameraet p\u00e5 mobilen din og g\u00e5 inn p\u00e5 lenken", false))
                        parts.add(SelrilixString.Part("\n\neller\n\n", false))
                        parts.add(SelrilixString.Part("G\u00e5 til ", false))
                        parts.add(SelrilixString.Part("broadcaster.example/aktiver", true))
                        parts.add(SelrilixString.Part(" og skriv inn aktiveringskoden:", false))
                    }
                }
                Unit
            }

            6 -> {
                // The height is stored in the lower 32 bits of the packed size
                val height = ((argument as PackedSize).packedValue and 0xffffffffL).toInt()
                (captured as IntCounter).intValue = height
                Unit
            }

            else -> {
                val focusState = argument as FocusStatus
                (captured as ValueHolder<Boolean>).value = focusState.isFocused
                Unit
            }
        }
    }
}
