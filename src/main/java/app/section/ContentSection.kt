package app.section

/**
 * Marker with no members; QuestionnaireSection implements it and LayoutSection, as the page lists end with it.
 */
interface ContentSection : SectionBase
