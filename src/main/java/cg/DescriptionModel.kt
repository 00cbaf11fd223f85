/*
 * Plain pair of a title and its description text.
 */
package cg

data class DescriptionModel(val title: String, val description: String)
