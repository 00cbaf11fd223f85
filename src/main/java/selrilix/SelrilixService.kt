package selrilix

import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.theme.SelrilixComposeColors
import app.theme.toComposeColors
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
import no.renrolor.tv.library.selrilix.fetchColor
import no.renrolor.tv.library.selrilix.fetchColorCoroutine2
import no.renrolor.tv.library.selrilix.updateDefaultColorsCoroutine
import toast.ToastStateFlows
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Service for State-håndtering for Selrilix
 */
class SelrilixService(
    internal val selrilixRepository: SelrilixDefaultColorsLoader,
    internal val profileProvider: ProfileStore,
    internal val coroutineScope: CoroutineScope,
) : ToastStateFlows {

    /**
     * Job for delayed color change operations
     */
    internal var job: Job? = null

    /**
     * Base colors state - source of truth for default colors
     */
    internal val colorsState = MutableStateFlow(selrilixRepository.colorsFlow.value.default.base.toComposeColors())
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
    internal val overrides = ConcurrentLinkedDeque<ColorOverride>()

    /**
     * Loads default colors off the main thread; the constructor returns before this finishes.
     */
    init {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                updateDefaultColorsCoroutine(selrilixRepository)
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

    /**
     * Run when a session starts: sets the base colors for the active profile's age; a missing
     * profile gives the default set. Cancels a pending content-based change like the setters below.
     */
    fun runTvSession() {
        job?.cancel()

        job = coroutineScope.launch {
            SetSelrilixBasedOnAgeCoroutine(this@SelrilixService).run()
        }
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
            val age = innerStore.session.activeProfile?.age
            val colors = withContext(Dispatchers.Default) {
                fetchColorCoroutine2(
                    id = identifier,
                    state = innerRepo,
                    size = age,
                )
            } ?: return@launch

            // Changes only the base; an active override still hides this until it is removed.
            colorsState.value = colors.toComposeColors()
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
            val age = innerStore.session.activeProfile?.age
            val colors = withContext(Dispatchers.IO) {
                fetchColor(
                    selrilixDefaultColorsLoader = innerRepo,
                    recommendedColor = fullUrl,
                    age = age,
                )
            } ?: return@launch

            colorsState.value = colors.toComposeColors()
        }
    }

}
