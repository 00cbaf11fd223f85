/*
 * Supplies the light color from a State of theme colors, reading the State each time it is
 * invoked.
 */
package home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import app.theme.SelrilixComposeColors

class ProfileColorProvider(private val profileState: State<SelrilixComposeColors>) : ColorProducer {
        override fun invoke(): Color {
            return profileState.value.light
        }
    }
