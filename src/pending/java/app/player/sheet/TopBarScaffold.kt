/*
 * Builds the content top bar from AppTopBar with a title slot, the back callback and an actions
 * row holding BubbleHost and a share IconButton. The scroll progress remembered from listState
 * feeds two things: the background drawer painted behind the bar, and a StateReader for the
 * title's dynamicAlpha modifier. Because both take the same object, the background and the title
 * react to the same list position.
 */
package app.player.sheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.style.TextOverflow
import app.compose3.SelrilixText
import app.insets.topBarInsets
import app.state.StateReader
import app.theme.LocalTopBarBackground
import app.theme.LocalTypographyStyles
import app.theme.StringResources
import app.topbar.TopBarBackgroundDrawer
import app.ui.compose.AppTopBar
import app.ui.compose.BubbleHost
import modifiers.dynamicAlpha

/**
 * Top app bar with title, back and share actions, driven by the list's scroll progress.
 */
object TopBarScaffold {

    @Composable
    fun showTopBar(
        listState: LazyListState,
        contentTitle: String,
        onBackClick: () -> Unit,
        onShareClick: () -> Unit
    ) {
        val topBarBackground = LocalTopBarBackground.current
        val scrollProgress = StringResources.rememberScrollProgress(listState)
        // Recreated only when the provided background or the scroll progress object changes, so
        // other recompositions reuse the existing drawer.
        val drawBackground = remember(topBarBackground, scrollProgress) {
            TopBarBackgroundDrawer(1, topBarBackground, scrollProgress)
        }

        AppTopBar(
            Modifier.drawBehind(drawBackground).topBarInsets(),
            {
                // Keyed on scrollProgress, so the reader always wraps the same progress object
                // that the background drawer uses.
                val progressReader = remember(scrollProgress) { StateReader(1, scrollProgress) }
                // The title is one line, cut with an ellipsis, and colored by the shared
                // SelrilixTextColorLambda.
                SelrilixText(
                    contentTitle,
                    Modifier.dynamicAlpha(progressReader),
                    SelrilixTextColorLambda.instance,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypographyStyles.current.topBarTitle
                )
            },
            onBackClick
        ) {
            BubbleHost()
            // Clicks go to onShareClick, while the icon comes from the shared ShareButtonLambda
            // through TopBarActionsLambdaHolder.
            IconButton(
                onClick = onShareClick,
                modifier = Modifier,
                content = TopBarActionsLambdaHolder.actionsLambda
            )
        }
    }
}
