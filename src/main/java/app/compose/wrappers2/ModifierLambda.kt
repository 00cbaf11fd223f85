/*
 * Builds Compose lambdas for list content types, an overlay brush, a content description and a
 * progress-driven fade.
 */
package app.compose.wrappers2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.section.MultiHeroSection

/**
 * Index must be within section.plugs; each plug's string form becomes its content type.
 */
fun multiHeroIndexContentType(section: MultiHeroSection): (Int) -> Any = { index ->
    section.plugs[index].toString()
}

fun brushOverlay(brush: Brush): ContentDrawScope.() -> Unit = {
    drawContent()
    drawRect(brush)
}

fun descriptionSemantics(description: String): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = description
}

/**
 * Progress 0.25 gives alpha 0.75; the state is read inside the layer block.
 */
fun fadingLayer(progress: State<Float>): GraphicsLayerScope.() -> Unit = {
    alpha = 1 - progress.value
    compositingStrategy = CompositingStrategy.ModulateAlpha
}
