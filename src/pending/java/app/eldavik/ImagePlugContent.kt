package app.eldavik

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.keyhole.ExpandableState
import app.mainscreen.MainScreenSwitchLambda
import app.feature.category.CountdownTag
import app.theme.LocalDimensions

/**
 * Content of the image plug: shows the tag, aligned in the box, while [visible] is set.
 *
 * @param state The state captured by the tag's click action.
 * @param visible Whether the tag is shown.
 */
fun ImagePlugContent(
    state : ExpandableState,
    visible: MutableState<Boolean>
): @Composable BoxScope.() -> Unit = {
    if (visible.value){
        // When visible is false, nothing is emitted into the box.
        CountdownTag(
            modifier = Modifier
                .align(Alignment.c)
                .padding(LocalDimensions.current.extraExtraSmall),
            badge = 0,
            onClick = remember(state) {
                // remember keyed on state keeps one click action across recompositions and builds
                // a new one only when state changes, so the tag does not get a fresh callback on
                // every recomposition.
                MainScreenSwitchLambda(1, state)
            }
        )
    }
}
