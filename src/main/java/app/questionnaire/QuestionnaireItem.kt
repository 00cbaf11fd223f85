/*
 * Serializable card data for a questionnaire: its main page, the texts shown before and after
 * pressing, and a link.
 */
package app.questionnaire

import epg.PageIdentifier
import kotlinx.serialization.SerialName

/**
 * The serial name is fixed, independent of this class's package.
 */
@kotlinx.serialization.Serializable
@SerialName("no.renrolor.tv.library.questionnaire.data.model.QuestionnaireItem")
data class QuestionnaireItem(
    val categoryId: PageIdentifier.MainPageId,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val pressedTitle: String,
    val pressedSubtitle: String,
    val pressedButtonText: String,
    val link: String,
)
