package selrilix

import app.profile.data.ProfileStore
import app.profile.data.getActiveProfile
import app.theme.CrashlyticsHelper
import app.theme.SelrilixComposeColors
import epg.SelrilixIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.SimpleLinkDto
import toast.ToastStateFlows
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Service for State-håndtering for Selrilix
 */
class SelrilixService(
    internal val selrilixRepository: SelrilixDefaultColorsLoader,
    internal val profileProvider: ProfileStore,
    private val coroutineScope: CoroutineScope,
) : ToastStateFlows<SelrilixComposeColors> {

    /**
     * Job for delayed color change operations
     */
    private var job: Job? = null

    /**
     * Base colors state - source of truth for default colors
     */
    internal val colorsState = MutableStateFlow(selrilixRepository.colorsFlow.value.default.base.let(CrashlyticsHelper::toComposeColors))
    /**
     * Last color actually emitted by the animation, used as the start of the next fade so a new
     * target picks up mid-transition.
     */
    internal var currentColors: SelrilixComposeColors = colorsState.value

    /**
     * Override state - for temporary color overrides
     */
    private val overrideState = MutableStateFlow<SelrilixComposeColors?>(null)

    /**
     * List of active color overrides
     */
    private val overrides = ConcurrentLinkedDeque<ColorOverride>()

    /**
     * Loads default colors off the main thread; the constructor returns before this finishes.
     */
    init {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                refreshDefaultColors(repository = selrilixRepository)
            }
        }
    }

    /**
     * State flow combining base colors with the active override
     */
    val currentColorsFlow = combine(
        colorsState,
        overrideState,
    ) { base, override -> override ?: base }
        .stateIn(coroutineScope, SharingStarted.Eagerly, colorsState.value)

    /**
     * Animated color transitions towards the current colors
     */
    val colorsFlow = currentColorsFlow
        .transformLatest { value -> SelrilixColorsCollector(this@SelrilixService).collect(this, value) }
        .stateIn(coroutineScope, SharingStarted.Eagerly, colorsState.value)

    /**
     * State-objekt
     */
    override val stateFlow: StateFlow<SelrilixComposeColors> get() = colorsFlow
    /**
     * Gives the target colors right away, without the animated steps that stateFlow goes through.
     */
    override val eventFlow: StateFlow<SelrilixComposeColors> get() = currentColorsFlow

    /**
     * Temporary color state manipulation. Exposed to other layers
     * Registrerer en temporær endring. Overskriver default-color, så må fjernes igjen ved lukk. Vil vinne frem om flere, må fjernes i korrekt rekkefølge.
     * id er en String, den brukes for å skille mellom ulike overrides
     */
    fun setOverride(colors: SelrilixComposeColors, id: String) {
        // Ids are unique in the deque; setting an existing id swaps its colors but keeps its
        // position.
        val existingOverride = overrides.firstOrNull { it.id == id }

        if (existingOverride != null) {
            existingOverride.colors = colors
        } else {
            val newOverride = ColorOverride(id = id, colors = colors)
            // A new override goes to the front, so the most recently added id wins over older
            // ones.
            overrides.addFirst(newOverride)
        }

        // Always republishes the front entry, so updating an id that isn't first doesn't change
        // the visible colors.
        overrideState.value = overrides.firstOrNull()?.colors
    }

    fun removeOverride(id: String) {
        overrides.removeIf { it.id == id }
        // Removing an unknown id does nothing; when the deque is empty the value becomes null and
        // base colors show again.
        overrideState.value = overrides.firstOrNull()?.colors
    }

    fun setSelrilixBasedOnContent(identifier: SelrilixIdentifier, shouldDelay: Boolean) {
        // Cancels any pending change so only the latest request can set colors; an older delayed
        // one never overrides a newer one.
        job?.cancel()

        job = coroutineScope.launch {
            if (shouldDelay) {
                delay(700L)
            }
            val innerRepo = selrilixRepository
            val innerStore = profileProvider
            // A missing profile gives a null age, which is passed on as is.
            val age = getActiveProfile(innerStore.session)?.age
            val colors = withContext(Dispatchers.Default) {
                fetchColorsByIdentifier(
                    id = identifier,
                    repository = innerRepo,
                    profileAge = age,
                )
            } ?: return@launch

            // Changes only the base; an active override still hides this until it is removed.
            colorsState.value = colors.let(CrashlyticsHelper::toComposeColors)
        }
    }

    fun setSelrilixBasedOnContent(fullUrl: SimpleLinkDto, shouldDelay: Boolean) {
        job?.cancel()

        job = coroutineScope.launch {
            if (shouldDelay) {
                delay(700L)
            }
            val innerRepo = selrilixRepository
            val innerStore = profileProvider
            val age = getActiveProfile(innerStore.session)?.age
            val colors = withContext(Dispatchers.IO) {
                fetchColorsByLink(
                    repository = innerRepo,
                    link = fullUrl,
                    profileAge = age,
                )
            } ?: return@launch

            colorsState.value = colors.let(CrashlyticsHelper::toComposeColors)
        }
    }

}
