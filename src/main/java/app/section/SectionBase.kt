/*
 * The root contract for every section, made of a string id and optional explanation text.
 */
package app.section

interface SectionBase {

    val sectionId: String

    val explanation: String?
}
