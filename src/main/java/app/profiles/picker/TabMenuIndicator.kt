/*
 * Draws the focus underline of the TV tab menu from the tab bounds that TabMenuRow measures. It
 * finds the rectangle of the focused tab by its id, animates the line's left edge and width
 * towards it, and fades the line in and out with the enclosing animated visibility.
 */
package app.profiles.picker

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import tv.tabmenu.TabId

/**
 * A line under the focused tab that slides to the next focused tab. Nothing is drawn before the
 * tabs are measured.
 */
@Composable
fun TabIndicatorScope.TabMenuIndicator(
    tabs: ImmutableList<TabItem>,
    visibilityScope: AnimatedVisibilityScope,
    focusedTab: MutableState<TabId>,
) {
    // The index of the focused id in tabs picks its rectangle; an unknown id (-1) or bounds not
    // yet measured give null, and nothing is drawn.
    val position = tabPositions.getOrNull(tabs.indexOfFirst { it.id == focusedTab.value }) ?: return
    // Left and width animate separately: moving from a tab at 0–80dp to one at 88–200dp slides the
    // left edge from 0 to 88dp while the width grows from 80 to 112dp.
    val left by animateDpAsState(position.left, label = "tabIndicatorLeft")
    val width by animateDpAsState(position.right - position.left, label = "tabIndicatorWidth")
    with(visibilityScope) {
        Box(
            Modifier
                .fillMaxHeight()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = left)
                .width(width)
                .height(2.dp)
                .animateEnterExit(enter = fadeIn(), exit = fadeOut())
                .selrilixBackground(1.dp) { light }
        )
    }
}
