package app.section

/**
 * Marker with no members; QuestionnaireSection implements it without LayoutSection.
 */
interface ContentSection : SectionBase
