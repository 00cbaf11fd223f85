/*
 * Acts as one of two functions chosen by mode. Mode 0 picks a theme background color from two
 * boolean states. Any other mode rebuilds a section list, adding an optional top section and an
 * optional questionnaire section.
 */
package app.keyhole

import androidx.compose.runtime.State
import app.section.QuestionnaireSection
import app.section.SectionPlug
import app.section.TopSection
import app.theme.SelrilixComposeColors

internal class KeyHoleSwitchLambda(
    private val mode: Int,
    private val firstOperand: Any?,
    private val secondOperand: Any?
) : Function1<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        return when (mode) {
            0 -> {
                val colors = p1 as SelrilixComposeColors
                when {
                    (firstOperand as State<Boolean>).value -> colors.dark
                    (secondOperand as State<Boolean>).value -> colors.mediumLight20
                    else -> colors.medium
                }
            }
            else -> {
                val sections = p1 as List<*>
                buildList<Any?> {
                    addAll(sections)
                    (firstOperand as TopSection?)?.let { topSection ->
                        add(0, topSection)
                    }
                    (secondOperand as QuestionnaireSection?)?.let { questionnaireSection ->
                        // Keep a trailing plug section last
                        if (sections.lastOrNull() is SectionPlug) {
                            // The plug check reads the input list, but lastIndex belongs to the
                            // built list, so [A, Plug] with top T and questionnaire Q becomes [T,
                            // A, Q, Plug].
                            add(lastIndex, questionnaireSection)
                        } else {
                            // With empty input or no trailing plug, the questionnaire is simply
                            // appended.
                            add(questionnaireSection)
                        }
                    }
                }
            }
        }
    }
}
