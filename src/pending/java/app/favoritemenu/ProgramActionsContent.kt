/*
 * Lays out the actions panel for a program as one column: the title, an optional watch button, a
 * label for series only, a favorite button and a dismiss row. Clicks go to the ProgramAction
 * callbacks or to the view model's onDismiss. The program counts as a series when its seriesTitle
 * is not empty. The focus rows are numbered from whether the watch button is shown, so the buttons
 * form a stack with no gaps in either case.
 */
package app.favoritemenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Text
import app.mycontent.contextmenu.FavoriteContextMenuViewModel
import app.ui.compose.EventChannel
import app.mycontent.contextmenu.FavoriteKind
import app.callbacks.ProgramAction
import app.playback.isPlayable
import app.programs.ProgramsById
import app.theme.AppTheme
import app.theme.select
import app.ui.compose.Label
import app.ui.compose.ThemedContainer
import app.ui.focus.focusPosition
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusCoordinates

@Composable
fun ProgramActionsContent(
    program: ProgramsById,
    hasProgramImage: Boolean,
    actions: ProgramAction,
    viewModel: FavoriteContextMenuViewModel,
    eventChannel: EventChannel,
) {
    Column(
        modifier = Modifier
            .padding(AppTheme.spacing.screenPadding)
            .fillMaxSize(),
    ) {
        Text(
            text = program.title,
            style = AppTheme.typography.title,
        )
        Spacer(Modifier.height(AppTheme.spacing.itemSpacing))
        // The watch button appears only when there is a program image. It takes focus row 0 and is
        // disabled when the program is not playable.
        if (hasProgramImage) {
            WatchButton(
                modifier = Modifier.focusCoordinates(0 to 0),
                enabled = program.isPlayable(),
                onClick = { actions.onWatchClicked(program) },
            )
        }

        // Any non-empty seriesTitle, even one made only of spaces, makes the program count as a
        // series.
        val kind = if (program.seriesTitle.isNotEmpty()) {
            FavoriteKind.SERIES
        } else {
            FavoriteKind.STANDALONE_PROGRAM
        }
        when (kind) {
            FavoriteKind.SERIES -> {
                // The label text is one of two fixed string resources, chosen by isSeriesOpen.
                Label(
                    text = AppTheme.string(if (!program.isSeriesOpen) 2131886448 else 2131886457),
                    textStyle = AppTheme.typography.subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            PaddingValues(
                                top = AppTheme.spacing.sectionSpacing,
                                bottom = AppTheme.spacing.itemSpacing,
                            ),
                        ),
                    onTextLayout = {},
                    textAlign = TextAlign.Left,
                )
            }

            // Standalone programs get no label, so only the next spacer separates the watch button
            // from the favorite button.
            FavoriteKind.STANDALONE_PROGRAM -> {
            }
        }

        Spacer(Modifier.height(AppTheme.spacing.itemSpacing))
        // The favourite button sits below the watch button when that one is shown
        FavoriteButton(
            modifier = Modifier.focusCoordinates(0 to (if (hasProgramImage) 1 else 0)),
            onClick = { actions.onFavoriteClicked(program) },
        )
        Spacer(Modifier.height(AppTheme.spacing.itemSpacing))

        // The dismiss row uses focusPosition rather than focusCoordinates. Its row is 2 or 1, so
        // it always comes right after the favorite button. A click passes eventChannel to the view
        // model's onDismiss.
        ThemedContainer(
            modifier = Modifier
                .height(AppTheme.spacing.buttonHeight)
                .fillMaxWidth()
                .focusPosition(0, if (hasProgramImage) 2 else 1),
            contentPadding = PaddingValues(
                start = AppTheme.spacing.horizontalPadding,
                end = AppTheme.spacing.horizontalPadding,
            ),
            backgroundColor = AppTheme.colors.select { it.colorPalette.contrast4 },
            onClick = { viewModel.onDismiss(eventChannel) },
            content = { DismissLabel() },
        )
    }
}
