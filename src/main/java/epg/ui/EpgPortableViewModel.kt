package epg.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import epg.ChannelEpg
import epg.ChannelNumber
import epg.EpgEntry
import epg.channelIdentifier
import epg.toNavigationModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * The phone guide screen's state: every channel's programmes of the selected day
 * ([LinkFetcher.fetchEpg]), the day dropdown's days and the calendar's month. A programme opens as
 * the TV guide opens it ([toNavigationModel]): one on air or in the live buffer plays the channel
 * from its start, any other opens its page.
 */
class EpgPortableViewModel(
    private val linkFetcher: LinkFetcher,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : ViewModel() {

    /** A navigation the screen hands on; null when there is nowhere to go. */
    class Event(val navigation: NavigationModelPortable?)

    /** The screen's one-off events, each received once. */
    class Events {
        private val channel = Channel<Event>(Channel.BUFFERED)
        val events: Flow<Event> = channel.receiveAsFlow()
        fun send(event: Event) {
            channel.trySend(event)
        }
    }

    private val selectedDateState = MutableStateFlow(LocalDate.now())

    /** The day whose guide is shown; today until another day is picked. */
    val selectedDate: StateFlow<LocalDate> = selectedDateState.asStateFlow()

    private val contentState = MutableStateFlow<EpgUiState>(EpgUiState.Loading)
    internal val contentStateFlow: StateFlow<EpgUiState> = contentState.asStateFlow()

    private val calendarItems = MutableStateFlow(dropdownItems(LocalDate.now()))

    /** The day dropdown: a week back to a week ahead, the shown day selected. */
    val calendarItemsFlow: StateFlow<ImmutableList<DropdownMenuItem>> = calendarItems.asStateFlow()

    private val calendarState = MutableStateFlow(calendarEntry(YearMonth.now(), LocalDate.now()))

    /** The calendar dialog's month. */
    internal val viewState: StateFlow<CalendarEntry> = calendarState.asStateFlow()

    val eventsFlow = Events()

    /** The guide entry behind each programme row, which its click maps. */
    private var entries: Map<EpgItem.Program, EpgEntry> = emptyMap()

    /** Each channel's rows before expansion: programmes, and titled groups as one row each. */
    private var groupsByChannel: Map<String, List<EpgItem>> = emptyMap()
    private var fetchJob: Job? = null

    init {
        fetchData()
    }

    /** Makes date the shown day, e.g. from the day dropdown. */
    fun selectDate(date: LocalDate) {
        fetchData(date)
    }

    fun selectNewDate(item: DropdownMenuItem) = selectDate(item.date)

    /** A date picked in the calendar. */
    fun onPressSelectView(date: LocalDate) = selectDate(date)

    fun fetchCalendarAtMonth(month: YearMonth) {
        calendarState.value = calendarEntry(month, selectedDate.value)
    }

    /** Loads the guide of [date] (the shown day when retried). */
    fun fetchData(date: LocalDate = selectedDate.value) {
        selectedDateState.value = date
        calendarItems.value = dropdownItems(date)
        calendarState.value = calendarEntry(YearMonth.from(date), date)
        contentState.value = EpgUiState.Loading
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                @Suppress("UNCHECKED_CAST")
                val guides = linkFetcher.fetchEpg(date) as List<ChannelEpg>
                val byItem = HashMap<EpgItem.Program, EpgEntry>()
                val groups = guides.associate { it.channelId to groups(it, byItem) }
                val channels = guides.map { channel(it, groups.getValue(it.channelId)) }
                entries = byItem
                groupsByChannel = groups
                contentState.value = EpgUiState.Success(channels.toImmutableList())
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                contentState.value = EpgUiState.Error(errorUiModelMapper.toErrorUiModel(e))
            }
        }
    }

    fun onProgramItemClick(channel: SimpleChannelEpgItemUiModel, item: EpgItem) {
        val entry = entries[item] ?: return
        val player = PlayerNavigationModelLegacy(
            id = channel.channelId,
            navigationType = NavigationType.CHANNEL_PLAYER,
            metadataHalLink = SimpleLinkDto("/playback/metadata/channel/${channel.channelId}"),
            playbackExtras = PlaybackExtras(streamType = StreamType.LIVE),
        )
        // As the TV guide: on air, or ended less than three hours ago, is in the live buffer.
        val now = OffsetDateTime.now()
        val inLiveBuffer = !entry.end.actual.isAfter(now) && entry.start.actual > now.minusHours(3)
        val onAir = entry is EpgEntry.ProgramItem && entry.isLiveAt(now.toInstant())
        eventsFlow.send(Event(toNavigationModel(entry, player, inLiveBuffer || onAir).createNavigationModel()))
    }

    /** Shows or hides a group's programmes. */
    fun onCompoundItemClick(channel: SimpleChannelEpgItemUiModel, item: EpgItem) {
        val state = contentState.value as? EpgUiState.Success ?: return
        val compound = item as? EpgItem.Compound ?: return
        val groups = groupsByChannel[channel.channelId] ?: return
        val toggled = groups.map { if (it == compound) compound.copy(isExpanded = !compound.isExpanded) else it }
        groupsByChannel = groupsByChannel + (channel.channelId to toggled)
        val channels = state.channels.map { if (it.channelId == channel.channelId) it.copy(entries = rows(toggled)) else it }
        contentState.value = EpgUiState.Success(channels.toImmutableList())
    }

    private fun groups(guide: ChannelEpg, byItem: MutableMap<EpgItem.Program, EpgEntry>): List<EpgItem> =
        guide.transmissionGroups.flatMap { group ->
            val programs = group.entries.filterIsInstance<EpgEntry.ProgramItem>().map { entry ->
                program(entry, if (group.title != null) 1 else 0).also { byItem[it] = entry }
            }
            when {
                programs.isEmpty() -> emptyList()
                // A titled group is one row that opens to its programmes.
                group.title != null -> listOf(
                    EpgItem.Compound(
                        title = group.title!!,
                        plannedTimeEpochSeconds = programs.first().plannedTimeEpochSeconds,
                        formattedPlannedTime = programs.first().formattedPlannedTime,
                        entries = programs.toImmutableList(),
                        isExpanded = false,
                    ),
                )
                else -> programs
            }
        }

    private fun channel(guide: ChannelEpg, groups: List<EpgItem>) = SimpleChannelEpgItemUiModel(
        channelId = guide.channelId,
        channelTitle = guide.title,
        iconRes = ChannelNumber.iconRes(guide.channelId, false),
        entries = rows(groups),
        selrilixIdentifier = channelIdentifier(guide.channelId),
    )

    private fun program(entry: EpgEntry.ProgramItem, depth: Int) = EpgItem.Program(
        title = entry.title,
        depth = depth,
        plannedTimeEpochSeconds = entry.start.planned.toEpochSecond(),
        formattedPlannedTime = entry.start.planned.format(TIME),
        programId = entry.programId.orEmpty(),
        seriesId = (entry as? EpgEntry.ProgramItem.Episode)?.seriesId,
        description = entry.description.orEmpty(),
        actualStartTime = entry.start.actual,
        actualEndTime = entry.end.actual,
    )

    /** The rows of a channel: each group, an expanded one followed by its programmes. */
    private fun rows(groups: List<EpgItem>): ImmutableList<EpgItem> = groups.flatMap {
        if (it is EpgItem.Compound && it.isExpanded) listOf(it) + it.entries else listOf(it)
    }.toImmutableList()

    private fun dropdownItems(selected: LocalDate): ImmutableList<DropdownMenuItem> {
        val today = LocalDate.now()
        return (-7L..7L).map { today.plusDays(it) }.map { date ->
            val label = when (date) {
                today -> "I dag"
                today.minusDays(1) -> "I går"
                today.plusDays(1) -> "I morgen"
                else -> date.format(DAY).replaceFirstChar { it.uppercase(NORWEGIAN) }
            }
            DropdownMenuItem(label, date, date == selected)
        }.toImmutableList()
    }

    private fun calendarEntry(month: YearMonth, selected: LocalDate): CalendarEntry {
        val today = LocalDate.now()
        // Monday first: the first day of the month lands under its weekday.
        val padding = List(month.atDay(1).dayOfWeek.value - 1) { DateState.NotADate }
        val dates = (1..month.lengthOfMonth()).map { day ->
            val date = month.atDay(day)
            DateState.RealDate(day.toString(), date, date == today, date == selected, true)
        }
        return CalendarEntry(
            dates = (padding + dates).toImmutableList(),
            monthAndYear = month.format(MONTH).replaceFirstChar { it.uppercase(NORWEGIAN) },
            days = DayOfWeek.entries.map { it.getDisplayName(TextStyle.SHORT, NORWEGIAN) }.toPersistentList(),
            previous = month.minusMonths(1),
            next = month.plusMonths(1),
        )
    }

    private companion object {
        val NORWEGIAN: Locale = Locale.forLanguageTag("nb-NO")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d. MMMM", NORWEGIAN)
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", NORWEGIAN)
    }
}
