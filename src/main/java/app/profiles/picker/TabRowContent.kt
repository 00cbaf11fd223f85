/*
 * Draws one focusable row per tab, each with an optional circular icon followed by its title.
 * Focus changes go to TabFocusChangedListener, which shares the scroll job state, tab index state
 * and selection callback. Focus movement between tabs comes from TabFocusProperties, built from
 * the per-tab FocusRequesters. Clicks go through TabClickAction, or through
 * TabAccessibilitySemantics when an accessibility service is available. Title colors come from
 * SelrilixTextColor reading the shared selectedTabState and isTabRowFocused.
 */
package app.profiles.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import app.ui.compose.rememberIsAccessibilityServiceAvailable
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.widgets.AdultProfileIcon
import app.compose3.StyledText
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import tv.tabmenu.TabId

/**
 * focusRequesters is indexed by tab position, so it needs at least one entry per tab, or
 * focusRequesters[index] throws IndexOutOfBoundsException.
 */
class TabRowContent(
    private val tabs: ImmutableList<TabItem>,
    private val tabIndexState: State<TabId>,
    private val coroutineScope: CoroutineScope,
    private val onTabSelected: (TabId) -> Unit,
    private val selectedTabState: MutableState<TabId>,
    private val focusRequesters: List<FocusRequester>,
    private val focusRequester: FocusRequester,
    private val onTabClick: (TabItem) -> Unit,
    private val tabScrollState: MutableState<Job?>,
    private val isTabRowFocused: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: TabRowScope) {
        // Read once for the whole row, so every tab switches between the semantics path and the
        // clickable path together.
        val accessibilityEnabled by rememberIsAccessibilityServiceAvailable()
        tabs.forEachIndexed { index, tab ->
            val label = tab.contentDescription?.asString() ?: tab.title.asString()
            // The listener is rebuilt only when a listed key changes; tabScrollState is not a key,
            // so the listener keeps the instance it was first built with.
            val focusChangedListener = remember(tabIndexState, tab, coroutineScope, onTabSelected, selectedTabState) {
                TabFocusChangedListener(tab, coroutineScope, tabScrollState, tabIndexState, onTabSelected, selectedTabState)
            }
            // index is a key along with both lists, so a tab that moves to another position gets
            // properties built for its new index.
            val tabFocusProperties = remember(index, focusRequesters, tabs, focusRequester) {
                TabFocusProperties(index, focusRequesters, tabs, focusRequester)
            }
            // With accessibility services on, the click is exposed through semantics only
            val clickModifier = if (accessibilityEnabled) {
                // label is a key, so a changed contentDescription or title rebuilds the semantics.
                // label prefers contentDescription and falls back to title.
                val semantics = remember(label, onTabClick, tab, selectedTabState) {
                    TabAccessibilitySemantics(label, tab, onTabClick, selectedTabState)
                }
                // clearAndSetSemantics drops the icon and text semantics beneath, so only what
                // TabAccessibilitySemantics sets is exposed.
                Modifier.clearAndSetSemantics(semantics)
            } else {
                // Keyed only on onTabClick and tab, so the same action is reused across
                // recompositions.
                val onClick = remember(onTabClick, tab) { TabClickAction(onTabClick, tab) }
                // indication = null means no press ripple is drawn, and the cleared semantics
                // expose only the label.
                Modifier
                    .clickable(interactionSource = null, indication = null, onClick = onClick)
                    .clearAndSetSemantics { contentDescription = label }
            }
            Row(
                modifier = Modifier
                    .onFocusChanged(focusChangedListener)
                    .focusRequester(focusRequesters[index])
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .focusProperties(tabFocusProperties)
                    .then(clickModifier),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Copied to a local so the null check and the is-checks can smart-cast. Both whens
                // below name only Profile and Image and have no else branch.
                val icon = tab.icon
                if (icon != null) {
                    val backgroundColor = remember { SelrilixBackgroundColor }
                    // A profile gets a 20 dp circle holding a 14 dp icon, which leaves a 3 dp ring
                    // on each side. An image fills its whole 24 dp circle.
                    Box(
                        modifier = Modifier
                            .selrilixShapeBackground(CircleShape, backgroundColor)
                            .size(
                                when (icon) {
                                    is TabIcon.Profile -> 20.dp
                                    is TabIcon.Image -> 24.dp
                                }
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        when (icon) {
                            is TabIcon.Profile -> {
                                // AdultIconColor is a singleton, so remember always holds that
                                // same object.
                                val iconColor = remember { AdultIconColor }
                                AdultProfileIcon(icon.profile, iconColor, Modifier.size(14.dp))
                            }
                            is TabIcon.Image -> AsyncImage(icon.image, null, Modifier.size(24.dp))
                        }
                    }
                    // The spacer is added only when there is an icon, so text-only tabs start
                    // directly with their title.
                    Spacer(Modifier.width(LocalNrkDimensions.current.nrkExtraSmall))
                }
                // The title is shown even when a contentDescription exists, because that
                // description only feeds the label.
                val title = tab.title.asString()
                val textStyle = TypographyStyles.cache.current.label1
                // The color function is passed on rather than a computed Color. isTabRowFocused is
                // not a key, so the first instance is kept.
                val textColor = remember(tab, selectedTabState) {
                    SelrilixTextColor(tab, selectedTabState, isTabRowFocused)
                }
                StyledText(
                    title,
                    Modifier.fillMaxHeight().wrapContentHeight(),
                    textColor,
                    style = textStyle,
                )
            }
        }
    }
}
