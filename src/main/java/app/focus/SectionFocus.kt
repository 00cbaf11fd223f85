package app.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import app.section.SectionBase
import app.theme.LocalSectionPosition
import kotlinx.coroutines.flow.filter

/** The page row (its index in the page's section list) that holds the focus; null before any has. */
val LocalFocusedSection = compositionLocalOf<MutableState<Int?>> { mutableStateOf(null) }

/** Whether the page's my-content section has held the focus. */
val LocalMyContentFocused = compositionLocalOf { mutableStateOf(false) }

/**
 * Runs [onFocused] each time the focus enters [section]'s row of the page (the row at
 * [LocalSectionPosition], as the page's [LocalFocusedSection] reports it).
 */
@Composable
fun OnSectionFocused(section: SectionBase, onFocused: () -> Unit) {
    val focused = LocalFocusedSection.current
    val position = LocalSectionPosition.current
    LaunchedEffect(section.sectionId, position.index) {
        snapshotFlow { focused.value == position.index }.filter { it }.collect { onFocused() }
    }
}
