/*
 * Holds one questionnaire repository as its only property.
 */
package app.page.mapping

import questionnaire.QuestionnaireRepository

internal class QuestionnaireHolder(
    val questionnaireRepository: QuestionnaireRepository,
)
