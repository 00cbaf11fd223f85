/*
 * Draws a row of tabs from a list of TabItem values. TabBar walks the list in order and passes
 * each entry to TabBarItem, along with whether its type equals the selected tab and how many tabs
 * remain from it onward. TabBarItem turns that count into a width share, adds an unbounded ripple,
 * and sets the content color that TabLabel.label draws with.
 */
package home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.ColorSchemeLocal
import kotlinx.collections.immutable.ImmutableList

@Composable
fun TabBarItem(
    text: String,
    contentDescription: String,
    content: @Composable (Boolean) -> Unit,
    selected: Boolean,
    count: Int,
    testTag: String,
    onClick: () -> Unit,
) {
    val rippleColor = ColorSchemeLocal.LocalColorsState.current
    // The producer reads the state's white color whenever the ripple asks for one, and is rebuilt
    // only when a different state object arrives.
    val rippleColorProducer = remember(rippleColor) { ColorProducer { rippleColor.value.white } }

    // Selected tabs take the theme's white and all others plain black, passed to the label through
    // LocalContentColor.
    val color = if (selected) {
        ColorSchemeLocal.LocalColors.current.white
    } else {
        Color.Black
    }
    Column(
        // Takes 1 / count of the width the earlier tabs left over, so all tabs end up equally wide
        modifier = Modifier
            .fillMaxWidth(1f / count)
            .clickable(
                interactionSource = null,
                indication = ripple(color = rippleColorProducer, bounded = false),
                onClick = onClick
            )
            .testTag(testTag)
            .semantics(properties = { this.contentDescription = contentDescription }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CompositionLocalProvider(LocalContentColor provides color) {
            TabLabel.label(content, selected, text)
        }
    }
}

@Composable
fun TabBar(
    contentTabs: ImmutableList<TabItem>,
    selectedTab: Tab,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("TabBarView")
        ) {
            contentTabs.forEachIndexed { index, tab ->
                val shortNameContent: @Composable (Boolean) -> Unit = { TabItemIcon(tab).Icon(it) }
                val selected = selectedTab == tab.type
                // With three tabs the counts are 3, 2, 1: the first takes 1/3 of the row, the
                // second 1/2 of the remaining 2/3, the last all of the final 1/3.
                val count = contentTabs.size - index
                // onClick is remembered per tab; because TabItem is a data class, a change to any
                // field, onClick included, yields a new lambda.
                TabBarItem(
                    text = tab.text,
                    contentDescription = tab.contentDescription,
                    content = shortNameContent,
                    selected = selected,
                    count = count,
                    testTag = tab.type.toString(),
                    onClick = remember(tab) { { tab.onClick() } }
                )
            }
        }
    }
}
