package app.plug.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.plugs.LabelText
import app.section.SectionPlug

/** Content of an image plug: a content plug shows its top right label unless isTablet is set. */
fun ImagePlugContent(topSection: SectionPlug, isTablet: Boolean): @Composable BoxScope.() -> Unit = {
  when (topSection) {
    is SectionPlug.ReferencePlug -> {}
    is SectionPlug.ContentPlug -> if (!isTablet) topSection.topRightLabel?.let { LabelText(it, Modifier.align(Alignment.TopEnd)) }
  }
}
