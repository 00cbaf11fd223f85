package app.listpref

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import cg.SeasonOverlay
import app.epg.LiveEpgProgramItemUiModel
import app.focus.FocusRequesters
import app.tracking.TrackerHolder
import app.ui.compose.SheetState
import navigation.compose.SettingsClick
import player.ExoPlayerState

// Content of the settings LazyColumn: one row per settings item.
internal fun settingsListContent(
    settingsItems: List<SettingsItem>,
    onItemClick: (SettingsClick) -> Unit,
    openUrl: (String) -> Unit
): LazyListScope.() -> Unit = {
    items(settingsItems) { item ->
        SettingsItemRow(item, onItemClick, openUrl)
    }
}

// Content of the season overlay LazyColumn: a header followed by the navigation sections.
internal fun seasonOverlayListContent(
    seasonOverlay: SeasonOverlay,
    onClick: (NavigationSection) -> Unit,
    focusRequesters: FocusRequesters
): LazyListScope.() -> Unit = {
    val navigationSections = seasonOverlay.navigationSections

    item {
        // The header is a single fixed item placed before the section rows, so the sections start
        // at list index 1. Index-based focus or scroll targets have to allow for this offset.
        TextItemContent(seasonOverlay)
    }

    items(navigationSections) { section ->
        SeasonListItemContent(section, onClick, focusRequesters, seasonOverlay)
    }
}

// Click on a chapter: track it, seek the player to its start and hide the sheet.
internal fun chapterClickAction(
    tracker: TrackerHolder,
    playerState: ExoPlayerState,
    sheetState: SheetState
): (LiveEpgProgramItemUiModel) -> Unit = { epgItem ->
    val startTime = epgItem.startTime
    tracker.trackChapterClick(startTime.toEpochMilli())
    playerState.player.seekTo(startTime)
    sheetState.setVisible(false)
}
