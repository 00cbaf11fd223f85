/*
 * Defines custom semantics keys by name, plus two delegated extension properties that write the
 * button background color and the icon into a semantics block. The URL, progress and Lottie-loaded
 * keys have no delegate here.
 */
package app.ui.modifiers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ui.icons.NrkIcon

object SemanticsProperties {

    val nrkUrlKey = SemanticsPropertyKey<String>("NrkUrl")
    val nrkProgressKey = SemanticsPropertyKey<Float>("NrkProgress")
    val lottieCompositionLoadedKey = SemanticsPropertyKey<Boolean>("LottieCompositionLoaded")
    val buttonBackgroundColorKey = SemanticsPropertyKey<Color>("ButtonBackgroundColor")
    val nrkIconKey = SemanticsPropertyKey<NrkIcon>("NrkIcon")

    var SemanticsPropertyReceiver.buttonBackgroundColorProperty: Color by buttonBackgroundColorKey

    var SemanticsPropertyReceiver.nrkIconProperty: NrkIcon by nrkIconKey
}
