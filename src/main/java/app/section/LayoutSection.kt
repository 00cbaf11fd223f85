/*
 * A marker that adds no members to SectionBase, and every section type shown implements it.
 */
package app.section

interface LayoutSection : SectionBase
