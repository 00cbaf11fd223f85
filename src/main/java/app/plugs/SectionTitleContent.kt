/*
 * Shows a section title in the title3 style with page-margin padding, clickable through a handler
 * taken from a composition local, and follows it with a small spacer.
 */
package app.plugs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.feature.category.LocalSectionTitleActionsEnabled as LocalTitleClickEnabled
import app.theme.LocalNrkDimensions
import app.theme.LocalSectionTitleActions as LocalTitleHandler
import app.theme.TypographyStyles
import modifiers.clickableIf

/**
 * Section title composable; renders nothing for a null or empty title.
 */
@Composable
fun SectionTitleContent(title: String?) {
    // An empty string is treated like null, so neither the text nor the spacer is emitted.
    title?.takeIf { it.isNotEmpty() }?.let { sectionTitle ->
        val clickEnabled = LocalTitleClickEnabled.current
        val titleHandler = LocalTitleHandler.current
        val titleStyle = TypographyStyles.cache.current.title3
        val paddedModifier = Modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
        // Remembered per handler, so the click lambda keeps its identity across recompositions
        // until the handler changes.
        val onTitleClick = remember(titleHandler) { { titleHandler.onTitleClick() } }
        // The enabled flag from the composition local goes to clickableIf together with the click
        // lambda, and the test tag lets UI tests find the title.
        Text(
            text = sectionTitle,
            modifier = paddedModifier
                .clickableIf(clickEnabled, onTitleClick)
                .testTag("section-title"),
            style = titleStyle
        )
        Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))
    }
}
