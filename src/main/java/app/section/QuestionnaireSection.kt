/*
 * Wraps a single questionnaire plug as a page section with a fixed id and no explanation. It
 * implements neither PlugContainer nor PlugsProvider, so it exposes its one plug directly instead
 * of as a list.
 */
package app.section

import app.plug.Navigation.None as NoNavigation
import app.plug.SnowplowPlug
import app.questionnaire.QuestionnaireItem
import snowplow.types.SnowplowPlug as SnowplowData

data class QuestionnaireSection(val plug: Plug) : ContentSection, LayoutSection {

    /**
     * The id is constant for every instance, so the generated equals, which compares only plug,
     * stays consistent with the overridden hashCode.
     */
    override val sectionId: String = "questionnaire"

    override val explanation: String? = null

    // The fixed sectionId still takes part in hashCode and toString
    override fun hashCode(): Int = sectionId.hashCode() * 31 + plug.hashCode()

    override fun toString(): String = "QuestionnaireSection(sectionId=$sectionId, plug=$plug)"

    data class Plug(
        override val snowplowData: SnowplowData,
        val questionnaireItem: QuestionnaireItem
    ) : SnowplowPlug {

        /**
         * This is fixed, so the questionnaire plug never navigates.
         */
        override val navigation: NoNavigation = NoNavigation
    }
}
