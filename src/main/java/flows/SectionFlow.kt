package flows

import app.section.LayoutSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * A section that follows a state: each state is mapped to a section by createSection. Alongside,
 * createLoggedInState runs once per collection; when it returns a result, that result replaces the
 * mapped sections.
 */
class SectionFlow<T : LayoutSection> private constructor(
    sections: Flow<LayoutSection>,
) : Flow<LayoutSection> by sections {

    companion object {
        operator fun <S, T : LayoutSection> invoke(
            flow: Flow<S>,
            createLoggedInState: suspend () -> SectionResult<out LayoutSection>?,
            createSection: (S) -> T,
        ): SectionFlow<T> = SectionFlow(
            channelFlow {
                val mapped = launch { flow.collect { send(createSection(it)) } }
                val loggedIn = createLoggedInState()
                if (loggedIn != null) {
                    mapped.cancel()
                    loggedIn.collect { send(it) }
                }
            },
        )
    }
}
