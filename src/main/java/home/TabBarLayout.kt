/*
 * Shows or hides the home tab area with a combined vertical slide and size animation. It enters by
 * sliding up from below while expanding, and exits by sliding down while shrinking. The area is
 * padded by the bottom and horizontal system bar insets so it clears the navigation bar.
 */
package home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

@Composable
fun AnimatedTabBar(
    visible: Boolean,
    selectedTab: Tab,
    onNavigate: (NavigationModelPortable) -> Unit,
    onNavigateInTabMenu: (NavigationModelPortable) -> Unit,
    modifier: Modifier,
) {

    // The offset lambda receives the content height, so a bar 80 px tall starts 80 px below its
    // resting place.
    val enter = slideInVertically(initialOffsetY = { it }) + expandVertically()
    val exit = slideOutVertically(targetOffsetY = { it }) + shrinkVertically()
    val tabBarModifier = modifier.fillMaxWidth(1.0f)
        .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal))
    AnimatedVisibility(visible, tabBarModifier, enter, exit) {
        HomeContent(onNavigateInTabMenu, selectedTab, onNavigate)
    }
}
